/*
 * Base record for placed items: id, container, screen, cell position, span, hidden flag, profile
 * and type. writeValues puts these into ContentValues for storage.
 */
package com.ls.launcher;

import android.content.ContentValues;

public class ItemInfo {
        long id;
        long container;
        int screen;
        int cellX;
        int cellY;
        int spanX;
        int spanY;
        boolean isHidden;
        long profileId;
        int itemType;
        {
            id = -1L;
            container = -1L;
            screen = -1;
            cellX = -1;
            cellY = -1;
            spanX = 1;
            spanY = 1;
            isHidden = false;
        }

        ItemInfo() {
        }

        /**
         * isHidden and profileId are not copied, so the copy keeps false and 0.
         */
        ItemInfo(ItemInfo original) {
            id = original.id;
            cellX = original.cellX;
            cellY = original.cellY;
            spanX = original.spanX;
            spanY = original.spanY;
            screen = original.screen;
            itemType = original.itemType;
            container = original.container;
        }

        void writeValues(ContentValues contentValues) {
            contentValues.put("itemType", Integer.valueOf(itemType));
            // A hidden item writes only its itemType. The location, span and profile columns are
            // left out.
            if (!isHidden) {
                contentValues.put("container", Long.valueOf(container));
                contentValues.put("screen", Integer.valueOf(screen));
                contentValues.put("cellX", Integer.valueOf(cellX));
                contentValues.put("cellY", Integer.valueOf(cellY));
                contentValues.put("spanX", Integer.valueOf(spanX));
                contentValues.put("spanY", Integer.valueOf(spanY));
                contentValues.put("profileId", Long.valueOf(profileId));
            }
        }


}
