/*
 * Item record that adds an integer index to the common item fields.
 */
package com.ls.launcher;

final class ItemIndexInfo extends ItemInfo {
    int index;

    ItemIndexInfo() {
        super();
    }
}
