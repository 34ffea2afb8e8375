/*
 * Reads and writes table_skins in the skin database through DatabaseManager.get(), so
 * getInstance(context) must already have run. Each non-private method opens, works and closes in
 * finally, and the private save and update helpers rely on that open connection. The source type
 * is stored as its enum ordinal and read back through SkinSource.values(), so reordering that enum
 * changes what stored rows mean. Errors are logged and become default results.
 */
package com.ls.locker.skins.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ls.skincache.SkinSource;

import java.util.ArrayList;
import java.util.List;

public class SkinRepository {
    public static final String logTag = SkinRepository.class.getName();

    /**
     * Inserts an unsaved skin and writes the new id back into it; otherwise updates the row by its
     * id. Both paths return the id, and any exception is logged and yields 0.
     */
    protected static long save(Skin skin) {
        final DatabaseManager db = DatabaseManager.get();

        long id = 0;

        try {
            db.open();

            if (!skin.isSaved()) {
                // SQLiteDatabase.insert returns -1 on failure, which is stored as the id and
                // leaves the skin counted as unsaved.
                id = save(skin.getName(), skin.getType().ordinal(), skin.getGlobalId());
                skin.setId(id);
                return id;
            }
            else {
                id = skin.getId();
                update(id, skin.getName(), skin.getType().ordinal(), skin.getGlobalId());
                return skin.getId();
            }
        } catch (Exception ex) {
            Log.e(logTag, "[save] Exception : " + ex.getMessage());
        } finally {
            db.close();
        }
        return 0;

    }

    /**
     * Returns null when no row matches or reading fails.
     */
    protected static Skin findById(long id) {
        final DatabaseManager db = DatabaseManager.get();
        Skin skin = null;
        Cursor cursor = null;
        try {
            db.open();
            cursor = db.query("table_skins", "_id=" + id);

            if (cursor.moveToFirst()) {
                skin = readSkin(cursor);
            }
        } catch (Exception ex) {
            Log.e(logTag, "[get] Exception : " + ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
            db.close();
        }

        return skin;
    }

    /**
     * Columns are looked up by name, so table column order does not matter. A stored type outside
     * SkinSource.values() throws here, and the caller logs it.
     */
    private static Skin readSkin(Cursor cursor) {
        final int idColumnIndex = cursor.getColumnIndex("_id");
        final int nameColumnIndex = cursor.getColumnIndex("name");
        final int typeColumnIndex = cursor.getColumnIndex("resource_type");
        final int globalIdColumnIndex = cursor.getColumnIndex("global_id");
        final long resId = cursor.getLong(idColumnIndex);
        final String name = cursor.getString(nameColumnIndex);
        final int type = cursor.getInt(typeColumnIndex);
        final long globalId = cursor.getLong(globalIdColumnIndex);

        final Skin skin = new Skin();
        skin.setId(resId);
        skin.setName(name);
        skin.setType(SkinSource.values()[type]);
        skin.setGlobalId(globalId);
        return skin;
    }

    /**
     * If a row fails to read, the skins read before it are still returned.
     */
    protected static List getAll() {
        Cursor cursor = null;
        List skins = new ArrayList();
        final DatabaseManager db = DatabaseManager.get();
        try {
            db.open();
            cursor = db.query("table_skins", (String) null);

            Log.v(logTag, "[getAllTriggers()]");
            boolean moved = cursor.moveToFirst();

            while (moved) {
                final Skin skin = readSkin(cursor);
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

    private static long save(String name, int type, long globalId) {
        final ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("resource_type", type);
        cv.put("global_id", globalId);
        return DatabaseManager.get().insert("table_skins", cv);
    }

    private static void update(long id, String name, int type, long globalId) {
        final ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("resource_type", type);
        cv.put("global_id", globalId);
        DatabaseManager.get().update("table_skins", "_id=" + id, cv);
    }

    /**
     * Writes through the given db rather than DatabaseManager, keeping each skin's old _id, then
     * sets the id to the insert result (-1 if that insert fails).
     */
    protected static void copyAll(SQLiteDatabase db, List skins) {
        for (final Object o : skins) {
            final Skin skin = (Skin)o;
            final String name = skin.getName();
            final int type = skin.getType().ordinal();
            final ContentValues cv = new ContentValues();
            cv.put("_id", skin.getId());
            cv.put("name", name);
            cv.put("resource_type", type);
            cv.put("global_id", skin.getGlobalId());
            skin.setId(DatabaseManager.insert(db, "table_skins", cv));
        }
    }

    /**
     * True when a row has this global id; an exception is logged and gives false, and the
     * connection is closed either way.
     */
    public static boolean hasGlobalId(long globalId) {
        boolean ret = false;
        final DatabaseManager db = DatabaseManager.get();

        try {
            db.open();

            return db.exists("table_skins", "global_id = " + Long.toString(globalId), new String[] {"global_id"});
        } catch (Exception ex) {
            Log.e(logTag, "[get] Exception : " + ex.getMessage());
            ex.printStackTrace();
        } finally {
            db.close();
        }

        return ret;
    }
}
