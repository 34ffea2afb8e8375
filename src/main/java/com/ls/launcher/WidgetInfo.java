/*
 * Widget item record with item type 1000 and a default 2x2 span.
 */
package com.ls.launcher;

public final class WidgetInfo extends ItemInfo {
    public WidgetInfo(){
        itemType = 1000;
        spanX = 2;
        spanY = 2;
    }
}
