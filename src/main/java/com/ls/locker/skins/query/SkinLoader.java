/*
 * Reads every row of table_skins through com.ls.locker.database.DatabaseManager into Skin objects,
 * keeping the stored _id, name and global id. The type is rebuilt from its stored ordinal.
 * SkinDbHelper uses this list to move skins from that database into the skin database.
 */
package com.ls.locker.skins.query;

import android.database.Cursor;
import android.util.Log;

import com.ls.locker.database.DatabaseManager;
import com.ls.locker.skins.db.Skin;
import com.ls.skincache.SkinSource;

import java.util.ArrayList;
import java.util.List;

public class SkinLoader {
    public static final String logTag = SkinLoader.class.getName();

    /**
     * Columns are looked up by name on each row. Any exception, including a type ordinal outside
     * SkinSource.values(), is logged and the skins read so far are returned.
     */
    public static List getAllSkins() {
        Cursor cursor = null;
        List skins = new ArrayList();
        final DatabaseManager db = DatabaseManager.getInstance();
        try {
            db.open();
            cursor = db.queryTable("table_skins", (String[]) null, (String) null);

            Log.v(logTag, "[getAllTriggers()]");
            boolean moved = cursor.moveToFirst();

            while (moved) {
                final long id = cursor.getLong(cursor.getColumnIndex("_id"));

                final String name = cursor.getString(cursor.getColumnIndex("name"));

                final int type = cursor.getInt(cursor.getColumnIndex("resource_type"));
                final long globalId = cursor.getLong(cursor.getColumnIndex("global_id"));

                final Skin skin = new Skin();
                skin.setId(id);
                skin.setName(name);
                skin.setType(SkinSource.values()[type]);
                skin.setGlobalId(globalId);

                skins.add(skin);

                moved = cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e(logTag, "[get] Exception : " + ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }
        return skins;
    }
}
