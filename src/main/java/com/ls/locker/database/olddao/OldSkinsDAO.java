/*
 * Stores SkinVO objects in table_skins through the shared DatabaseFacade, mapping each row's _id
 * to the skin id and the resource type to the ordinal of SkinLoader.ResourceType. save chooses
 * between insert and update from wasSaved, and an insert writes the new row id back into the skin.
 * Each public or protected method except removeData opens the facade and closes it in a finally
 * block. Exceptions are logged and turned into a default result: null, an empty or partial list, 0
 * or false.
 */
package com.ls.locker.database.olddao;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ls.locker.database.DatabaseFacade;
import com.ls.locker.database.skins.SkinVO;
import com.ls.util.imageloading.SkinLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for a {@link SkinVO} object saved in the database.
 */
public class OldSkinsDAO
{
    public static final String TAG = OldSkinsDAO.class.getName();

    /**
     * Gets a specific {@link SkinVO} object from DB.
     * 
     * @param theId
     *            the id of the object to be retrieved
     * @return the object or null, if none exists with requested id
     */
    protected static SkinVO get(long theId)
    {
        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        Cursor cursor = null;
        SkinVO skinVO = null;
        try
        {
            databaseFacade.open();
            // The id is a long, so plain concatenation yields a numeric filter such as _id=42 with
            // no quoting needed.
            String filter = "_id=" + theId;
            cursor = databaseFacade
                    .getAllRecords("table_skins", null, filter);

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
    public static List<SkinVO> getAllSkins()
    {
        List<SkinVO> outData = new ArrayList<SkinVO>();
        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        Cursor cursor = null;
        try
        {
            databaseFacade.open();
            cursor = databaseFacade
                    .getAllRecords("table_skins", null, null);

            Log.v(TAG, "[getAllTriggers()]");
            // Rows already read stay in the list if a later row fails to convert.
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
     * Saves this {@link SkinVO} object in DB.
     * 
     * @return the id of the current object
     */
    protected static long save(SkinVO theSkin)
    {
        DatabaseFacade databaseFacade = DatabaseFacade.instance();

        try
        {
            databaseFacade.open();
            // A skin never saved is inserted and receives its new id; otherwise its existing row
            // is overwritten by id.
            if (!theSkin.wasSaved())
            {
                return saveData(theSkin);
            }
            else
            {
                updateData(theSkin);
                // The update count from updateData is ignored, so a skin whose row no longer
                // exists still gets its old id back.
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
        // No try/finally here, so an exception from open or delete propagates to the caller.
        DatabaseFacade databaseFacade = DatabaseFacade.instance();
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

        long skinId = DatabaseFacade.instance().save(
                "table_skins", values);

        // Writing the new id back lets later calls such as updateData and removeData address this
        // row with their _id= filter.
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

        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        String filter = "_id=" + id;
        // Overwrites name, resource type and global id of the row with the skin's id, leaving the
        // id itself unchanged; the result is the number of rows updated.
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
        // values()[ordinal] inverts the ordinal() written by saveData and updateData; an
        // out-of-range stored value throws ArrayIndexOutOfBoundsException, and reordering
        // ResourceType constants changes how existing rows are read.
        skin.setResourceType(SkinLoader.ResourceType.values()[skinTypeInt]);
        skin.setGlobalId(globalId);

        return skin;
    }

    public static boolean containesItemWithGlobalId(long theGlobalId)
    {
        boolean containes = false;

        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        try
        {
            databaseFacade.open();
            // The global id is numeric, so it is concatenated without quoting, for example
            // global_id = 7.
            String filter = "global_id = "
                    + Long.toString(theGlobalId);
            containes = databaseFacade.containsRecord(
                    "table_skins", filter,
                    new String[] { "global_id" });
        }
        catch (Exception e)
        {
            Log.e(TAG, "[get] Exception : " + e.getMessage());
        }
        finally
        {
            databaseFacade.close();
        }

        return containes;
    }

}
