/*
 * Describes a clock item of type 1000 spanning two by two.
 */
package com.ls.launcher;

public class ClockInfo extends ItemInfo {

    public ClockInfo() {
        itemType = 1000;
        spanX = 2;
        spanY = 2;
    }

}
