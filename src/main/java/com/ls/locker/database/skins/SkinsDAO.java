/*
 * Persists SkinVO objects in table_skins through the SkinsDatabaseFacade singleton, mapping _id to
 * the skin id plus name, the ordinal of its SkinLoader.ResourceType, and global id. The first
 * group of methods opens and closes the facade themselves, and their private saveData and
 * updateData go back through SkinsDatabaseFacade.instance(), so they work only between such an
 * open and close. The overloads taking an SQLiteDatabase bypass the facade's open counter and
 * write straight to the given database, leaving its lifetime and any transaction to the caller.
 */
package com.ls.locker.database.skins;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ls.util.imageloading.SkinLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for a {@link SkinVO} object saved in the database.
 */
public class SkinsDAO
{
    public static final String TAG = SkinsDAO.class.getName();

    /**
     * Gets a specific {@link SkinVO} object from DB.
     * 
     * @param theId
     *            the id of the object to be retrieved
     * @return the object or null, if none exists with requested id
     */
    protected static SkinVO get(long theId)
    {
        SkinsDatabaseFacade databaseFacade = SkinsDatabaseFacade.instance();
        Cursor cursor = null;
        SkinVO skinVO = null;
        try
        {
            databaseFacade.open();
            // Numeric id concatenated directly, for example _id=42.
            String filter = "_id=" + theId;
            cursor = databaseFacade
                    .getAllRecords("table_skins", null, filter);

            // Only the first matching row is converted; an empty cursor leaves skinVO null, the
            // same result as a failed query.
            if (cursor.moveToFirst())
            {
                skinVO = getData(cursor);
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "[get] Exception : " + e.getMessage());
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
            databaseFacade.close();
        }

        return skinVO;
    }

    /**
     * Gets all {@link SkinVO} objects from DB.
     * 
     * @return the list of objects, empty if none exist
     */
    protected static List<SkinVO> getAllSkins()
    {
        List<SkinVO> outData = new ArrayList<SkinVO>();
        SkinsDatabaseFacade databaseFacade = SkinsDatabaseFacade.instance();
        Cursor cursor = null;
        try
        {
            databaseFacade.open();
            cursor = databaseFacade
                    .getAllRecords("table_skins", null, null);

            Log.v(TAG, "[getAllTriggers()]");
            for (boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor
                    .moveToNext())
            {
                SkinVO data = getData(cursor);
                outData.add(data);
            }

        }
        catch (Exception e)
        {
            Log.e(TAG, "[get] Exception : " + e.getMessage());
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }

            databaseFacade.close();
        }

        return outData;
    }

    /**
     * Saves all given {@link SkinVO} objects in DB.
     */
    protected static void saveAll(List<SkinVO> theSkins)
    {
        SkinsDatabaseFacade databaseFacade = SkinsDatabaseFacade.instance();

        try
        {
            // One open spans the whole loop, and saveData and updateData write through the
            // facade's db opened here.
            databaseFacade.open();
            // No transaction wraps the loop, so an exception stops it with the earlier skins
            // already written, and the exception is only logged.
            for (SkinVO skin : theSkins)
            {
                if (!skin.wasSaved())
                {
                    saveData(skin);
                }
                else
                {
                    updateData(skin);
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "[save] Exception : " + e.getMessage());
        }
        finally
        {
            databaseFacade.close();
        }
    }
    
    /**
     * Saves this {@link SkinVO} object in DB.
     * 
     * @return the id of the current object
     */
    protected static long save(SkinVO theSkin)
    {
        SkinsDatabaseFacade databaseFacade = SkinsDatabaseFacade.instance();

        try
        {
            databaseFacade.open();
            if (!theSkin.wasSaved())
            {
                return saveData(theSkin);
            }
            else
            {
                updateData(theSkin);
                // Returns the existing id even when the update matched no row, since updateData's
                // count is ignored.
                return theSkin.getId();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "[save] Exception : " + e.getMessage());
        }
        finally
        {
            databaseFacade.close();
        }

        return 0;
    }

    /**
     * Removes the {@link SkinVO} object with the given id from DB.
     */
    protected static void removeData(long theSkinId)
    {
        // Unlike the other facade-based methods there is no try/finally, so exceptions from open
        // or delete reach the caller.
        SkinsDatabaseFacade databaseFacade = SkinsDatabaseFacade.instance();
        databaseFacade.open();
        String filter = "_id=" + theSkinId;
        databaseFacade.delete("table_skins", filter);
        databaseFacade.close();
    }

    private static long saveData(SkinVO theSkin)
    {
        String name = theSkin.getName();
        int skinType = theSkin.getResourceType().ordinal();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("resource_type", skinType);
        values.put("global_id", theSkin.getGlobalId());

        long skinId = SkinsDatabaseFacade.instance().save(
                "table_skins", values);

        // insert returns -1 when SQLite rejects the row, and that -1 is then stored as the skin's
        // id.
        theSkin.setId(skinId);

        return skinId;
    }

    private static long updateData(SkinVO theSkin)
    {
        long id = theSkin.getId();
        String name = theSkin.getName();
        int skinType = theSkin.getResourceType().ordinal();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("resource_type", skinType);
        values.put("global_id", theSkin.getGlobalId());

        SkinsDatabaseFacade databaseFacade = SkinsDatabaseFacade.instance();
        String filter = "_id=" + id;
        // Returns the number of rows changed, 0 when no row has this id.
        return databaseFacade.update("table_skins", filter, values);
    }

    private static SkinVO getData(Cursor cursor)
    {
        int idIndex = cursor.getColumnIndex("_id");
        int nameIndex = cursor.getColumnIndex("name");
        int skinTypeIndex = cursor.getColumnIndex("resource_type");
        int globalIdIndex = cursor.getColumnIndex("global_id");

        long id = cursor.getLong(idIndex);
        String name = cursor.getString(nameIndex);
        int skinTypeInt = cursor.getInt(skinTypeIndex);
        long globalId = cursor.getLong(globalIdIndex);

        SkinVO skin = new SkinVO();
        skin.setId(id);
        skin.setName(name);
        // values()[ordinal] inverts the ordinal() written on save; an out-of-range stored value
        // throws ArrayIndexOutOfBoundsException, and reordering ResourceType constants changes how
        // existing rows are read.
        skin.setResourceType(SkinLoader.ResourceType.values()[skinTypeInt]);
        skin.setGlobalId(globalId);

        return skin;
    }

    public static boolean containesItemWithGlobalId(long theGlobalId)
    {
        boolean containes = false;

        SkinsDatabaseFacade databaseFacade = SkinsDatabaseFacade.instance();
        try
        {
            databaseFacade.open();
            String filter = "global_id = "
                    + Long.toString(theGlobalId);
            containes = databaseFacade.containsRecord(
                    "table_skins", filter,
                    new String[] { "global_id" });
        }
        catch (Exception e)
        {
            Log.e(TAG, "[get] Exception : " + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            databaseFacade.close();
        }

        return containes;
    }
    
    
    /**
     * Same insert-or-update choice as the list-only saveAll, but on a database the caller already
     * holds: no facade open or close happens, and if the caller began a transaction on db every
     * write falls inside it.
     */
    protected static void saveAll(SQLiteDatabase db, List<SkinVO> theSkins)
    {
        for (SkinVO skin : theSkins) {
            if (!skin.wasSaved())
            {
                saveData(db, skin);
            }
            else
            {
                updateData(db, skin);
            }
        }
    }
    
    /**
     * Inserts every skin with its current id as _id instead of letting SQLite assign one, so a
     * skin with id 5 is written to row _id=5; it never updates, even for skins that report
     * wasSaved.
     */
    protected static void saveAllWithIds(SQLiteDatabase db, List<SkinVO> theSkins)
    {
        for (SkinVO skin : theSkins) {
            saveDatawithId(db, skin);
        }
    }
    
    private static long saveDatawithId(SQLiteDatabase db, SkinVO theSkin)
    {
        String name = theSkin.getName();
        int skinType = theSkin.getResourceType().ordinal();

        ContentValues values = new ContentValues();
        // Explicit _id: an id already in the table makes insert fail and return -1, which then
        // replaces the skin's id.
        values.put("_id", theSkin.getId());
        values.put("name", name);
        values.put("resource_type", skinType);
        values.put("global_id", theSkin.getGlobalId());

        long skinId = SkinsDatabaseFacade.save(db,
                "table_skins", values);

        theSkin.setId(skinId);

        return skinId;
    }
    
    private static long saveData(SQLiteDatabase db, SkinVO theSkin)
    {
        String name = theSkin.getName();
        int skinType = theSkin.getResourceType().ordinal();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("resource_type", skinType);
        values.put("global_id", theSkin.getGlobalId());

        long skinId = SkinsDatabaseFacade.save(db,
                "table_skins", values);

        theSkin.setId(skinId);

        return skinId;
    }
    
    /**
     * Overwrites name, resource type and global id; _id is used only in the filter, and the result
     * is the number of rows changed.
     */
    private static long updateData(SQLiteDatabase db, SkinVO theSkin)
    {
        long id = theSkin.getId();
        String name = theSkin.getName();
        int skinType = theSkin.getResourceType().ordinal();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("resource_type", skinType);
        values.put("global_id", theSkin.getGlobalId());

        String filter = "_id=" + id;
        return SkinsDatabaseFacade.update(db, "table_skins", filter, values);
    }

}
