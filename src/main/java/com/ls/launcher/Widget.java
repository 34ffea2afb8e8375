/*
 * An ItemInfo that adds a layout resource; makeSearch builds a 4-by-1 search item with item type
 * 1001.
 */
package com.ls.launcher;

import com.ls.locker.R;

class Widget extends ItemInfo {
    /**
     * Indicates the resource identifier of this widget.
     */
    int layoutResource;

    Widget() {
    }

    static Widget makeSearch() {
        Widget w = new Widget();
        w.itemType = 1001;
        w.spanX = 4;
        w.spanY = 1;
        w.layoutResource = R.layout.widget_search;
        return w;
    }
}
