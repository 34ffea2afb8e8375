/*
 * Reads and writes purchase records in table_xPurchases through the shared DatabaseFacade
 * singleton, converting between cursor rows and PurchaseVO objects. Every public method except
 * removeData opens the facade, does its work and closes it in a finally block, logging any
 * exception and returning a default value instead of throwing. Rows are looked up by market id
 * through an escaped LIKE filter. The loading state is stored as the ordinal of
 * PurchaseVO.LoadingState, converted by intToLoadingState and loadingStateToInt.
 */
package com.ls.locker.database.olddao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.ls.locker.database.DatabaseFacade;
import com.ls.locker.inapppurchase.model.PurchaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for a {@link PurchaseVO} object saved in the database.
 */
public class OldPurchaseDAO
{
    public static final String TAG = OldPurchaseDAO.class.getName();

    /**
     * Gets a specific {@link PurchaseVO} object from DB.
     * 
     * @param theMarketId
     *            the market id of the object to be retrieved
     * @return the object or null, if none exists with requested market id
     */
    public static PurchaseVO get(String theMarketId)
    {
        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        Cursor cursor = null;
        PurchaseVO purchase = null;
        try
        {
            databaseFacade.open();
            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so
            // the id reaches SQL as a string literal; String.valueOf turns a null id into the text
            // null.
            String filter = "amid LIKE " + DatabaseUtils.sqlEscapeString(String.valueOf(theMarketId));
            cursor = databaseFacade.getAllRecords("table_xPurchases", null, filter);

            // If several rows share the market id only the first is converted; an empty cursor
            // leaves purchase null.
            if (cursor.moveToFirst())
            {
                purchase = getData(cursor);
            }
        }
        catch (Exception e)
        {
            // Errors are only logged, so callers cannot tell a failed query from a missing row:
            // both give null.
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

        return purchase;
    }

    /**
     * Gets all {@link PurchaseVO} objects from DB.
     * 
     * @return the list of objects, empty if none exist
     */
    public static List<PurchaseVO> getAllPurchases()
    {
        List<PurchaseVO> outData = new ArrayList<PurchaseVO>();
        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        Cursor cursor = null;
        try
        {
            databaseFacade.open();
            cursor = databaseFacade.getAllRecords("table_xPurchases", null, null);

            Log.v(TAG, "[getAllTriggers()]");
            // Walks every row; if getData throws partway, the rows already read stay in the
            // returned list.
            for (boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor
                    .moveToNext())
            {
                PurchaseVO data = getData(cursor);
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
     * Saves this {@link PurchaseVO} object in DB.
     * 
     * @return the row id of the saved object, or 0 on failure
     */
    public static long save(PurchaseVO theSkin)
    {
        DatabaseFacade databaseFacade = DatabaseFacade.instance();

        try
        {
            databaseFacade.open();
            // The return inside try still runs the finally block, so the facade is closed before
            // the result reaches the caller.
            return saveData(theSkin);
        }
        catch (Exception e)
        {
            Log.e(TAG, "[save] Exception : " + e.getMessage());
        }
        finally
        {
            databaseFacade.close();
        }

        // Reached only after an exception, where 0 signals failure.
        return 0;
    }

    /**
     * Deletes every row whose market id matches; it has no try/finally, so an exception from open
     * or delete reaches the caller.
     */
    public static void removeData(String theMarketId)
    {
        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        databaseFacade.open();
        String filter = "amid LIKE " + DatabaseUtils.sqlEscapeString(String.valueOf(theMarketId));
        databaseFacade.delete("table_xPurchases", filter);
        databaseFacade.close();
    }

    private static long saveData(PurchaseVO thePurchase)
    {
        String productName = thePurchase.getProductName();
        long globalId = thePurchase.getGlobalId();
        String marketId = thePurchase.getMarketId();
        int loadingState = loadingStateToInt(thePurchase.getLoadingState());


        ContentValues values = new ContentValues();
        values.put("name", productName);
        // The product's global id goes into the id column, which getData reads back through
        // setGlobalId; it is separate from the value save returns.
        values.put("id", globalId);
        values.put("amid", marketId);
        values.put("loading", loadingState);

        // There is no update path here, so whether a second row with the same market id is
        // accepted depends only on the table's constraints.
        long purhaseId = DatabaseFacade.instance().save("table_xPurchases", values);

        return purhaseId;
    }

    private static PurchaseVO getData(Cursor cursor)
    {
        // Columns are looked up by name, so the cursor must contain id, amid, name and loading;
        // getColumnIndex returns -1 for a missing column.
        int idIndex = cursor.getColumnIndex("id");
        int marketIdIndex = cursor.getColumnIndex("amid");
        int nameIndex = cursor.getColumnIndex("name");

        int loadedIndex = cursor.getColumnIndex("loading");

        long id = cursor.getLong(idIndex);
        String name = cursor.getString(nameIndex);
        String marketId = cursor.getString(marketIdIndex);
        int isLoadedInt = cursor.getInt(loadedIndex);
        PurchaseVO.LoadingState loadingState = intToLoadingState(isLoadedInt);


        PurchaseVO purchase = new PurchaseVO();
        purchase.setGlobalId(id);
        purchase.setProductName(name);
        purchase.setMarketId(marketId);
        purchase.setLoadingState(loadingState);
        return purchase;
    }

    /**
     * True only when a row with this market id exists and its state is anything other than
     * LOADING, so NOT_LOADED also counts as true. The facade is opened here and again inside get,
     * which closes its own open before this method's finally closes the outer one.
     */
    public static boolean loadsItemWithMarketId(String theMarketId)
    {
        boolean containes = false;

        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        try
        {
            databaseFacade.open();
            PurchaseVO purchace = OldPurchaseDAO.get(theMarketId);
            containes = purchace != null && purchace.getLoadingState() != PurchaseVO.LoadingState.LOADING;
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

    public static PurchaseVO.LoadingState getItemLoaded(String theMarketId)
    {
        DatabaseFacade databaseFacade = DatabaseFacade.instance();
        Cursor cursor = null;
        // Returned unchanged when no row matches or the query fails.
        PurchaseVO.LoadingState loading = PurchaseVO.LoadingState.NOT_LOADED;
        
        try
        {
            databaseFacade.open();
            String filter = "amid LIKE " + DatabaseUtils.sqlEscapeString(String.valueOf(theMarketId));
            cursor = databaseFacade.getAllRecords("table_xPurchases", null, filter);

            if (cursor.moveToFirst())
            {
                int index = cursor.getColumnIndex("loading");
                loading = intToLoadingState(cursor.getInt(index));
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

        return loading;
    }

    public static boolean setItemLoaded(String theMarketId, PurchaseVO.LoadingState theLoadingState)
    {
        boolean success = false;
        DatabaseFacade databaseFacade = DatabaseFacade.instance();

        try
        {
            databaseFacade.open();
            ContentValues values = new ContentValues();
            values.put("loading", loadingStateToInt(theLoadingState));
            String filter = "amid LIKE " + DatabaseUtils.sqlEscapeString(String.valueOf(theMarketId));
            // Only existing rows are changed; with no matching row nothing is inserted and the
            // method returns false.
            int result = databaseFacade.update("table_xPurchases", filter, values);
            // result is the count of updated rows, so several rows sharing one market id still
            // give true.
            if (result > 0)
            {
                success = true;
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

        return success;
    }

    /**
     * Relies on the stored int being a LoadingState ordinal: a stored 1 maps to whichever constant
     * is declared second, and a value outside 0 to values().length - 1 throws
     * ArrayIndexOutOfBoundsException. Reordering or inserting enum constants changes the meaning
     * of rows already saved.
     */
    static PurchaseVO.LoadingState intToLoadingState(int state)
    {
        return PurchaseVO.LoadingState.values()[state];
    }

    /**
     * Inverse of intToLoadingState; a null state throws NullPointerException.
     */
    static int loadingStateToInt(PurchaseVO.LoadingState loadingState)
    {
        return loadingState.ordinal();
    }
}
