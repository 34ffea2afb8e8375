/*
 * Item record for a folder that collects shortcuts, using type code 2. When written to
 * ContentValues it adds its label as the title column, so the label must be non-null.
 */
package com.ls.launcher;

import android.content.ContentValues;

import java.util.ArrayList;

final class FolderInfo extends TitledItemInfo {

    ArrayList<ShortcutInfo> items = new ArrayList<ShortcutInfo>();

    FolderInfo() {
        itemType = 2;
    }

    @Override
    void writeValues(ContentValues values) {
        super.writeValues(values);
        values.put("title", label.toString());
    }

    public void addItem(ShortcutInfo item) {
        items.add(item);
    }
}
