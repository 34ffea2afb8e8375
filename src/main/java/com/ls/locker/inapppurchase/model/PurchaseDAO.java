/*
 * Stores and reads purchase records in a table of the skins database, mapping each row to a
 * PurchaseVO with name, global id, market id and loading state. Every public method brackets its
 * work with open and close on the shared SkinsDatabaseFacade instance. Rows are matched by market
 * id through a LIKE clause whose value first passes through escape. Loading states are kept as
 * enum ordinals, so intToLoadingState and loadingStateToInt depend on the declaration order of
 * PurchaseVO.LoadingState. Errors are logged and turned into default results, except in
 * removeData.
 */
package com.ls.locker.inapppurchase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ls.locker.database.skins.SkinsDatabaseFacade;
import com.ls.locker.inapppurchase.model.PurchaseVO.LoadingState;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDAO 
{
    public final static String TAG = PurchaseDAO.class.getName();
    
    /**
     * Returns the first row whose market id matches, or null when no row matches or any exception
     * is raised, since the exception is only logged.
     */
    public static PurchaseVO get(String theMarketId)
    {
        PurchaseVO result = null;
        SkinsDatabaseFacade facade = SkinsDatabaseFacade.instance();
        Cursor resultCursor = null;
        try
        {
            facade.open();
            String where = PurchaseModel.MARKET_ID + " LIKE '" + escape(theMarketId) + "'";
            
            resultCursor = facade.getAllRecords(PurchaseModel.TABLE_NAME, null, where);
            // moveToFirst returns false on an empty cursor, which leaves result null.
            boolean hasRows = resultCursor.moveToFirst();
            if ( hasRows )
            {
            	result = getData(resultCursor);
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "[get] Exception : " + e.getMessage() );  
        }
        finally
        {
            // The cursor is closed in finally, ahead of the facade, so it is released whichever
            // way the try block exits.
            if(resultCursor != null)
            {
                resultCursor.close();
            }

            facade.close();
        }
        
        return result;
    }
    
   
    /**
     * Returns every row as a PurchaseVO in cursor order; the list is empty when the table is empty
     * or the query fails, and holds the rows read so far if mapping fails part way.
     */
    public static List<PurchaseVO> getAllPurchases()
    {
        List<PurchaseVO> result = new ArrayList<PurchaseVO>();
     
        SkinsDatabaseFacade facade = SkinsDatabaseFacade.instance();
        Cursor resultCursor = null;
        try {
            facade.open();
            resultCursor = facade.getAllRecords(PurchaseModel.TABLE_NAME, null, null);

            Log.v(TAG, "[getAllTriggers()]");
            boolean hasRows = resultCursor.moveToFirst();
            // moveToNext returns false after the last row, which ends the loop.
            while (hasRows)
            {
                PurchaseVO skin = getData(resultCursor);
                result.add(skin);
                hasRows = resultCursor.moveToNext();
            }
        } 
        catch(Exception e)
        {
            Log.e(TAG, "[get] Exception : " + e.getMessage() );           
        }
        finally
        {
            if(resultCursor != null)
            {
                resultCursor.close();
            }
            facade.close();
        }
        return result;
    }
    
    
    /**
     * Writes one purchase through saveData and returns the facade's save result, or 0 when an
     * exception is logged.
     */
    public static long save(PurchaseVO theSkin)
    {
        long result = 0;
        SkinsDatabaseFacade facade = SkinsDatabaseFacade.instance();
        try
        {
            facade.open();
            result = saveData(theSkin);
        } 
        catch(Exception e)
        {
            Log.e(TAG, "[save] Exception : " + e.getMessage() );           
        }
        finally
        {
            facade.close();
        }
        
        return result;
    }
    
    
    /**
     * Deletes every row matching the market id; unlike the other public methods it has no catch,
     * so database exceptions reach the caller.
     */
    public static void removeData(String theMarketId)
    {
         SkinsDatabaseFacade facade = SkinsDatabaseFacade.instance();
         facade.open();
         facade.delete(PurchaseModel.TABLE_NAME, PurchaseModel.MARKET_ID + " LIKE '" + escape(theMarketId) + "'");
         facade.close();
    }
    
    
    /**
     * Expects the facade to be open already. Price and preview image URL are not stored, so items
     * read back through getData have both null.
     */
    private static long saveData(PurchaseVO thePurchase) 
    {   
        String name = thePurchase.getProductName();
        long globalId = thePurchase.getGlobalId();
        String marketId = thePurchase.getMarketId();
        // Stored as the ordinal, so LOADING becomes 1.
        int loading = loadingStateToInt(thePurchase.getLoadingState());
         
        ContentValues values = new ContentValues();
        values.put(PurchaseModel.NAME, name);
        values.put(PurchaseModel.GLOBAL_ID, globalId);
        values.put(PurchaseModel.MARKET_ID, marketId);
        values.put(PurchaseModel.LOADING, loading);

        long result = SkinsDatabaseFacade.instance().save(PurchaseModel.TABLE_NAME, values);
         
        return result;   
    }
    
    
    /**
     * Maps the cursor's current row, so the caller must first position it with moveToFirst or
     * moveToNext; columns are looked up by name, so their order in the query does not matter.
     */
    private static PurchaseVO getData(Cursor theResultCursor)
    {
		int keyGlobalId = theResultCursor.getColumnIndex(PurchaseModel.GLOBAL_ID);
		int keyMarketId = theResultCursor.getColumnIndex(PurchaseModel.MARKET_ID);
		int keyName = theResultCursor.getColumnIndex(PurchaseModel.NAME);
		int keyLoading = theResultCursor.getColumnIndex(PurchaseModel.LOADING);
		
		long globalId = theResultCursor.getLong(keyGlobalId);
		String name = theResultCursor.getString(keyName);
		String marketId = theResultCursor.getString(keyMarketId);
		
		// A stored 2, for example, becomes LOADED.
		PurchaseVO.LoadingState loading = intToLoadingState(theResultCursor.getInt(keyLoading));
		
		PurchaseVO result = new PurchaseVO();
		result.setGlobalId(globalId);
		result.setProductName(name);
		result.setMarketId(marketId);
		result.setLoadingState(loading);
		
		return result;
    }
    
    
    /**
     * Returns true only when a row exists and its state is neither LOADING nor LOADED, which with
     * the three current states means NOT_LOADED; a missing row or an exception gives false.
     */
    public static boolean itemWithMarketIdIsProcessed(String theMarketIdToCheck)
    {
    	boolean result = false;
    	SkinsDatabaseFacade facade = SkinsDatabaseFacade.instance();
    	try {
            facade.open();
            // get opens and closes the facade on its own, nested inside this method's open and
            // close pair.
            PurchaseVO purchace = get(theMarketIdToCheck);
            if ((purchace != null) 
            		&& ( (purchace.getLoadingState() != PurchaseVO.LoadingState.LOADING)
            		&& (purchace.getLoadingState() != PurchaseVO.LoadingState.LOADED) ) )
            {
            	result = true;
            }
    	}
        catch(Exception e)
        {
            Log.e(TAG, "[get] Exception : " + e.getMessage() );           
        }
        finally
        {
            facade.close();
        }
        return result;
    }
    
    /**
     * Reads only the loading column of the first matching row; NOT_LOADED is returned for a stored
     * NOT_LOADED, for a missing row and for a failed read alike, so callers cannot tell these
     * apart.
     */
    public static PurchaseVO.LoadingState getItemLoaded(String theMarketIdToCheck)
    {
    	PurchaseVO.LoadingState result = LoadingState.NOT_LOADED;
        SkinsDatabaseFacade facade = SkinsDatabaseFacade.instance();
        Cursor resultCursor = null;
        try
        {
            facade.open();
                        
    		String where = PurchaseModel.MARKET_ID + " LIKE '" + escape(theMarketIdToCheck) + "'";
    		
            resultCursor = facade.getAllRecords(PurchaseModel.TABLE_NAME, null, where);
            boolean hasRows = resultCursor.moveToFirst();
            if ( hasRows )
            {
                
                int keyLoading = resultCursor.getColumnIndex(PurchaseModel.LOADING);
                // An out-of-range stored value throws in intToLoadingState and is caught below,
                // leaving NOT_LOADED.
                result = intToLoadingState(resultCursor.getInt(keyLoading));
                
            }
        }
        catch(Exception e)
        {
            Log.e(TAG, "[get] Exception : " + e.getMessage() );  
        }
        finally
        {
            if(resultCursor != null)
            {
                resultCursor.close();
            }
            facade.close();
        }
        
        return result;
    }
    
    
    /**
     * Updates the loading column of every row matching the market id and returns true when at
     * least one row changed; it never inserts, so an unknown id gives false.
     */
    public static boolean setItemLoaded(String theProductID, PurchaseVO.LoadingState theLoadedValue)
    {
		boolean result = false;
		SkinsDatabaseFacade facade = SkinsDatabaseFacade.instance();
		try {
			facade.open();

			ContentValues values = new ContentValues();
			values.put(PurchaseModel.LOADING, loadingStateToInt(theLoadedValue));

			String where = PurchaseModel.MARKET_ID + " LIKE '" + escape(theProductID)
					+ "'";

			int updated = facade.update(PurchaseModel.TABLE_NAME, where, values);
			
			if (updated > 0) {
				result = true;
			}

		} catch (Exception e) {
			Log.e(TAG, "[save] Exception : " + e.getMessage());
		} finally {
			facade.close();
		}

		return result;
	}
    
    
    // Doubles single quotes so the value stays inside the quoted SQL literal
    private static String escape(String theValue)
    {
    	// For example, a'b becomes a''b; a null id stays null, and the concatenation then writes
    	// the text null into the literal.
    	return theValue == null ? null : theValue.replace("'", "''");
    }
    
    
    /**
     * Indexes values() by ordinal: 0 gives NOT_LOADED, 1 gives LOADING and 2 gives LOADED, and any
     * other number throws ArrayIndexOutOfBoundsException.
     */
    static LoadingState intToLoadingState(int mLoading2) 
    {		
		return PurchaseVO.LoadingState.values()[mLoading2];
	}


	/**
	 * Inverse of intToLoadingState; a null state throws NullPointerException, which setItemLoaded
	 * and save catch and log.
	 */
	static int loadingStateToInt(LoadingState theLoadingState) 
	{
		return theLoadingState.ordinal();
	}

}
