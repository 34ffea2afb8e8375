/*
 * Stores Situation objects in table_situations and reads them back through the DatabaseManager
 * singleton, so DatabaseManager.getOrCreateInstance must have been called before any of these
 * methods. Every method brackets its work with open and close. DatabaseManager counts these calls
 * and only really closes the database when the count returns to zero. Because of that count, the
 * nested open/close pairs inside saveSituation and deleteSituation keep the outer connection
 * alive. situationToContentValues and readSituation convert between the object and a row, and they
 * must agree on column names and encodings. Most methods catch exceptions, log them and return a
 * fallback value.
 */
package com.ls.locker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.domain.settings.BrightnessLevel;
import com.ls.locker.domain.settings.GpsState;
import com.ls.locker.domain.settings.RingerVolume;
import com.ls.locker.domain.settings.TimeoutOption;
import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.domain.situation.Situation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SituationRepository {
	
	public static final String TAG = SituationRepository.class.getName();

	/**
	 * Returns the row id of the inserted or updated situation. If any exception occurs, it is
	 * logged and the method returns 0.
	 */
	public static long saveSituation(Situation situation) {
		DatabaseManager database = DatabaseManager.getInstance();
		try {
			database.open();
			
			// The situation's id is the row _id. When it is absent, the row is inserted, and the new
			// id is written back into the object and linked into table_Xrepeating.
			if (!situation.hasId()) { // New situation => create
				// The insert's values contain no _id column, so SQLite assigns the row id, and
				// insertRow returns it.
				long situationId = DatabaseManager.getInstance().insertRow(
						"table_situations",
						situationToContentValues(situation));
				situation.setId(situationId);
				
				// register the new situation in the repeating table
				database = DatabaseManager.getInstance();
				// This open raises the shared open count, so the close in the finally block below
				// only lowers it again. The outer open keeps the database usable for the outer
				// finally.
				try {
					database.open();
					
					ContentValues contentValues = new ContentValues();
					contentValues.put("_situation_id", situationId);
					
					database.insertRow("table_Xrepeating", contentValues);
				} finally {
					database.close();
				}
				
				return situationId;
			} else { // Existing situation => update
				long situationId = situation.getId();
				// The update uses the same column mapping as the insert, so every stored field is
				// overwritten. The _id and the repeating link stay as they are.
				DatabaseManager.getInstance().updateRows("table_situations", "_id=" + situationId,
						situationToContentValues(situation));
				return situation.getId();
			}
		} catch (Exception e) {
			android.util.Log.e(TAG, "[save] Exception : " + e.getMessage());
		} finally {
			database.close();
		}
		// Only reached after an exception has been caught and logged.
		return 0;
	}

	public static Situation getSituation(long id) {
		
		Situation result = null;
		
		DatabaseManager database = DatabaseManager.getInstance();
		Cursor c = null;
		try {
			database.open();

			c = database.querySituation(id);

			// If no row has this id, moveToFirst returns false and the method returns null. An
			// exception also leads to null after it is logged.
			if (c.moveToFirst()) {
				result = readSituation(c);
			}
		} catch (Exception e) {
			android.util.Log.e(TAG, "[get] Exception : " + e.getMessage());
		} finally {
			if (c != null) {
			    c.close();
			}
			database.close();
		}
		return result;
	}

	/**
	 * Column names differ from field names. launch_mode holds launchMode, skin holds skinId,
	 * phone_settings holds phoneSettings, bluetooth holds bluetoothEnabled, and skin_wallpaper
	 * holds active. This mapping must stay in step with situationToContentValues.
	 */
	private static Situation readSituation(Cursor c) {
		// Looking up each column by name means readSituation works with any cursor that holds
		// these columns, whatever their order. getAllSituations relies on this.
		final int idIdx = c.getColumnIndex("_id");
		final int nameIdx = c.getColumnIndex("name");
		final int launchModeIdx = c.getColumnIndex("launch_mode");
		final int skinIdIdx = c.getColumnIndex("skin");
		final int layoutIdx = c.getColumnIndex("layout");
		final int phoneSettingsIdx = c.getColumnIndex("phone_settings");
		final int enabledIdx = c.getColumnIndex("enabled");
		final int wifiIdx = c.getColumnIndex("wifi");
		final int gpsIdx = c.getColumnIndex("gps");
		final int brightnessIdx = c.getColumnIndex("brightness");
		final int timeoutIdx = c.getColumnIndex("timeout");
		final int ringerIdx = c.getColumnIndex("ringer");
		final int colorIdx = c.getColumnIndex("color");
		final int bluetoothEnabledIdx = c.getColumnIndex("bluetooth");
		final int activeIdx = c.getColumnIndex("skin_wallpaper");
		
		final long situationId = c.getLong(idIdx);
		final String name = c.getString(nameIdx);
		final int launchMode = c.getInt(launchModeIdx);
		// skinId is written as a long but read with getInt, so only values within int range come
		// back unchanged.
		final int skinId = c.getInt(skinIdIdx);
		final String layout = c.getString(layoutIdx);
		final int phoneSettings = c.getInt(phoneSettingsIdx);
		// Booleans are stored as 0 or 1. Any nonzero value reads back as true.
		final boolean enabled = c.getInt(enabledIdx) != 0;		
		final int wifi = c.getInt(wifiIdx);
		final int gps = c.getInt(gpsIdx);
		final int brightness = c.getInt(brightnessIdx);
		final int timeout = c.getInt(timeoutIdx);
		final int ringer = c.getInt(ringerIdx);
		final int color = c.getInt(colorIdx);
		final boolean bluetoothEnabled = c.getInt(bluetoothEnabledIdx) != 0;
		
		final boolean active = c.getInt(activeIdx) != 0;
		
		final Situation result = new Situation();
		result.setId(situationId);
		result.setName(name);
		result.setLaunchMode(launchMode);
		result.setSkinId((long) skinId);
		result.setLayout(layout);
		result.setPhoneSettings(phoneSettings);
		result.setEnabled(enabled);
		result.setWifi(WifiState.fromValue(wifi));
		result.setGps(GpsState.fromValue(gps));
		result.setBrightness(BrightnessLevel.fromValue(brightness));
		// timeout is stored in milliseconds, matching getMillis in situationToContentValues, so it
		// is converted back with fromMillis.
		result.setTimeout(TimeoutOption.fromMillis(timeout));
		result.setRingerVolume(RingerVolume.fromValue(ringer));
		result.setColor(color);
		result.setBluetoothEnabled(bluetoothEnabled);
		result.setActive(active);
		return result;
	}

	public static List getAllSituations() {
		Cursor c = null;
		List result = new ArrayList();

		DatabaseManager database = DatabaseManager.getInstance();
		try {
			database.open();
			c = database.queryTable("table_situations", null, null);
			// Each row becomes one Situation, in cursor order. If an exception occurs partway, the
			// list keeps the situations read before it.
			for (boolean moved = c.moveToFirst(); moved; moved = c
					.moveToNext()) {
				result.add(readSituation(c));
			}
		} catch (Exception e) {
			android.util.Log.e(TAG, "[get] Exception : " + e.getMessage());
		} finally {
			if (c != null) {
				c.close();
			}

			database.close();
		}
		return result;
	}

	/**
	 * Expects a list of Long ids. It returns, in their original order, the ids that belong to
	 * enabled situations, and duplicates are kept. For example, with what = [3, 5, 3] and enabled
	 * ids [3], the result is [3, 3]. The enabled ids are queried once, and then each id in the
	 * input is checked with a linear scan.
	 */
	public static final List filterEnabled(List what) {
		List enabledIds = queryEnabledIds();
		List result = new LinkedList();

		for (Iterator iter = what.iterator(); iter.hasNext();) {
			Long id = (Long) iter.next();
			if (containsId(id.longValue(), enabledIds)) {
				result.add(id);
			}
		}
		return result;
	}
	
	/**
	 * Removes the situation row, then its rows in table_Xrepeating, table_Xlocation_triggers and
	 * table_Xevent_triggers, and finally its favorites. No exception is caught here. If one is
	 * thrown, it propagates after the finally blocks have balanced the opens.
	 */
	public static void deleteSituation(final long situationId, final Context context) {
		
		DatabaseManager database = DatabaseManager.getInstance();
		database.open();
		try {
		database.deleteRows("table_situations",
			"_id=" + situationId);
		
		// remove the situation from the repeating table
		database = DatabaseManager.getInstance();
		try {
			database.open();
			
			database.deleteRows("table_Xrepeating", "_situation_id"
					+ "=" + situationId);
		} finally {
			database.close();
		}
		
		// delete its location triggers
		database = DatabaseManager.getInstance();
		try {
			database.open();
			
			database.deleteRows("table_Xlocation_triggers", "situation_id"
					+ "=" + situationId);
		} finally {
			database.close();
		}
		
		// delete its event triggers
		database = DatabaseManager.getInstance();
		try {
			database.open();
			
			database.deleteRows("table_Xevent_triggers", "situation_id"
					+ "=" + situationId);
		} finally {
			database.close();
		}
		
		// Runs last, after every database delete has been issued.
		SituationsHelper.deleteProfileFavorites(situationId, context);
		
		} finally {
			database.close();
		}
	}

	/**
	 * Compares the long values one by one, because the list holds boxed Long objects.
	 */
	private static boolean containsId(long id, List enabledIds) {
		for (Iterator it = enabledIds.iterator(); it.hasNext();) {
			long next = ((Long) it.next()).longValue();
			if (next == id){
				return true;
			}
		}
		
		return false;
	}
	
	private static List queryEnabledIds() {
		Cursor cursor = null;
		List result = new LinkedList();

		DatabaseManager database = DatabaseManager.getInstance();
		try {
			database.open();
			// Matches the 1 that situationToContentValues writes for an enabled situation. Any
			// other stored value is treated as not enabled.
			cursor = database.queryTable("table_situations", new String[] {
					"_id"
			}, "enabled = 1");

			final int idIdx = cursor.getColumnIndex("_id");
			for (boolean moved = cursor.moveToFirst(); moved; moved = cursor
					.moveToNext()) {
				result.add(Long.valueOf(cursor.getLong(idIdx)));
			}
		} catch (Exception e) {
			android.util.Log.e(TAG, "[get] Exception : " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			database.close();
		}
		return result;
	}

    /**
     * Builds the column values shared by insert and update. _id is never included, so an update
     * cannot change a row's id. The enum-backed settings are stored as their int values, and
     * booleans are stored as 1 or 0.
     */
    private static ContentValues situationToContentValues(final Situation situation) {
    	final String name = situation.getName();
		final int launchMode = situation.getLaunchMode();
		final long skinId = situation.getSkinId();
		final String layout = situation.getLayout();
		final int phoneSettings = situation.getPhoneSettings();
		final boolean enabled = situation.isEnabled();
		
		final int wifi = situation.getWifi().getValue();
		final int gps = situation.getGps().getValue();
		final int timeout = situation.getTimeout().getMillis();
		final int brightness = situation.getBrightness().getValue();
		final int ringer = situation.getRingerVolume().getValue();
		final boolean bluetoothEnabled = situation.isBluetoothEnabled();
		
		final boolean active = situation.isActive();
		
        final ContentValues result = new ContentValues();
        result.put("name", name);
        result.put("launch_mode", Integer.valueOf(launchMode));
        result.put("skin", Long.valueOf(skinId));
        result.put("layout", layout);
        result.put("phone_settings", Integer.valueOf(phoneSettings));
        // The active flag is stored in the skin_wallpaper column, which readSituation reads back
        // into setActive.
        result.put("enabled", Integer.valueOf(enabled ? 1 : 0));
        result.put("skin_wallpaper", Integer.valueOf(active ? 1 : 0));

        result.put("wifi", Integer.valueOf(wifi));
        result.put("gps", Integer.valueOf(gps));
        result.put("brightness", Integer.valueOf(brightness));
        // Stored in milliseconds so that readSituation can rebuild the option with
        // TimeoutOption.fromMillis.
        result.put("timeout", Integer.valueOf(timeout));
        result.put("ringer", Integer.valueOf(ringer));
        result.put("color", Integer.valueOf(situation.getColor()));
        result.put("bluetooth", Integer.valueOf(bluetoothEnabled ? 1 : 0));
        
        return result;
    }
}
