/*
 * Static data access for Purchase rows in table_xPurchases through the shared DatabaseManager,
 * keyed by amid. Each method opens the manager, does its work and closes it in finally. An
 * exception is logged and the method returns a default (0, null, false, or the rows read so far)
 * instead of throwing. PurchaseState is stored as its ordinal in the loading column, so the enum
 * order defines the stored values. canLoad builds on getPurchase to decide whether a product may
 * start loading.
 */
package com.ls.locker.inapppurchase.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ls.locker.skins.db.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for a Purchase
 */
public class PurchaseStore {

	public static final String TAG = PurchaseStore.class.getName();
	
	// save
	public static long savePurchase(Purchase purchase) {
		// create the entry that will be added to the database
		long insertedRow = 0;
		DatabaseManager dbManager = DatabaseManager.get();
		try {
			// open the database
			dbManager.open();
			String name = purchase.getName();
			long id = purchase.getId();
			String amid = purchase.getAmid();
			// Ordinals are NOT_LOADED 0, LOADING 1 and LOADED 2; reordering the enum changes what
			// saved rows mean.
			int stateInt = purchase.getState().ordinal();
			
			ContentValues entry = new ContentValues();
			entry.put("name", name);
			entry.put("id", id);
			entry.put("amid", amid);
			entry.put("loading", stateInt);

			// insert the entry into the database
			insertedRow = DatabaseManager.get().insert("table_xPurchases", entry);
			
		} catch (Exception e) {
			Log.e(TAG, "[save] Exception : " + e.getMessage());
		} finally {
			dbManager.close();
		}
		
		// This is 0 when any step threw, and otherwise whatever DatabaseManager.insert returned.
		return insertedRow;
	}

	/**
	 * Reads the cursor's current row; thumbnailUrl has no column here, so it stays null.
	 */
	private static Purchase readPurchase(Cursor cursor) {
		
		int kId = cursor.getColumnIndex("id");
		int kAmid = cursor.getColumnIndex("amid");
		int kName = cursor.getColumnIndex("name");
		int kState = cursor.getColumnIndex("loading");

		long id = cursor.getLong(kId);
		String name = cursor.getString(kName);
		String amid = cursor.getString(kAmid);
		int stateInt = cursor.getInt(kState);
		// values()[ordinal] reverses the stored mapping; a stored value outside 0–2 throws, and
		// the callers' catch blocks log it.
		PurchaseState state = PurchaseState.values()[stateInt];
		Purchase purchase = new Purchase();
		purchase.setId(id);
		purchase.setName(name);
		purchase.setAmid(amid);
		purchase.setState(state);
		return purchase;
	}

	public static Purchase getPurchase(String amid) {
	
		Purchase result = null;
		DatabaseManager dbManager = DatabaseManager.get();
		Cursor cursor = null;
		try {
			dbManager.open();
			// With no wildcard, LIKE matches the whole value, though a % or _ inside amid would
			// still act as a wildcard; only the first matching row is read.
			String selection = "amid LIKE '" + escapeQuotes(amid) + "'";
			cursor = dbManager.query("table_xPurchases", selection);
			if (cursor.moveToFirst()) {
				result = readPurchase(cursor);
			}
		} catch (Exception e) {
			Log.e(TAG, "[get] Exception : " + e.getMessage());
		} finally {
			if(cursor!=null) cursor.close();
			dbManager.close();
		}
		return result;
	}
	
	public static List getAllPurchases() {

		// list of all stored purchases
		List array = new ArrayList();
		DatabaseManager dbManager = DatabaseManager.get();
		Cursor cursor = null;
		try {
			dbManager.open();

			// A null selection asks for every row.
			cursor = dbManager.query("table_xPurchases", null);
			Log.v(TAG, "[getAllTriggers()]");

			// read every row into a Purchase and put it in the list
			for (boolean hasItem = cursor.moveToFirst(); hasItem; hasItem = cursor.moveToNext()) {
				Purchase purchase = readPurchase(cursor);
				// add the entry to the list
				array.add(purchase);
			}

		} catch (Exception e) {
			Log.e(TAG, "[get] Exception : " + e.getMessage());
		} finally {
			if(cursor!=null) cursor.close();
			dbManager.close();
		}
		// The result is never null: it is empty for an empty table or a failed query, and partial
		// if a later row fails to read.
		return array;
	}

	public static boolean updateState(String amid, PurchaseState state) {
		
		DatabaseManager dbManager = DatabaseManager.get();
		boolean found = false;
		try {
			// open the database
			dbManager.open();
			
			// build the new state value
			ContentValues entry = new ContentValues();
			int stateInt = state.ordinal();
			entry.put("loading", stateInt);

			String whereClause = "amid" + " " + "LIKE" + " " + "'" + escapeQuotes(amid) + "'";

			// update the matching rows

			int updatedRows = dbManager.update("table_xPurchases", whereClause, entry);
			// Any positive count counts as found, including several rows that match amid.
			if(updatedRows > 0) {
				found = true;
			}
			
		} catch (Exception e) {
			Log.e(TAG, "[save] Exception : " + e.getMessage());
		} finally {
			dbManager.close();
		}
		
		return found;
	}

	public static boolean canLoad(String amid) {
		boolean can = false;
		DatabaseManager dbManager = DatabaseManager.get();
		try {
			dbManager.open();
			Purchase purchase = getPurchase(amid);
			if(purchase!=null) {
				// Only NOT_LOADED passes, so true means a row exists and no load has begun; a
				// missing row, LOADING or LOADED gives false.
				if(purchase.getState()!=PurchaseState.LOADING && purchase.getState()!=PurchaseState.LOADED) {
					can = true;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "[get] Exception : " + e.getMessage());
		} finally {
			dbManager.close();
		}

		return can;
	}

	// doubles single quotes so the value stays inside the SQL string literal
	private static String escapeQuotes(String value) {
		// Doubling keeps the value inside the quoted literal, e.g. a'b becomes a''b; null stays
		// null.
		return value == null ? null : value.replace("'", "''");
	}
	
}
