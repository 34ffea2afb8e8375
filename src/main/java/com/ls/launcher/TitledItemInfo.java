/*
 * Item record that adds a display label and a selection flag.
 */
package com.ls.launcher;

class TitledItemInfo extends ItemInfo {
    CharSequence label;
    boolean selected;

    TitledItemInfo() {
        super();
    }
}
