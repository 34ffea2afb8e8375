package com.ls.locker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ls.launcher.SituationsManager;
import com.ls.locker.domain.profile.BrightnessSetting;
import com.ls.locker.domain.profile.GpsSetting;
import com.ls.locker.domain.profile.RingerSetting;
import com.ls.locker.domain.profile.TimeoutSetting;
import com.ls.locker.domain.profile.WiFiSetting;
import com.ls.locker.domain.situationhandling.EventLinksDAO;
import com.ls.locker.domain.situationhandling.LocationLinksDAO;
import com.ls.locker.domain.situationhandling.SituationRepeatingDAO;
import com.ls.locker.domain.situations.Situation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is a DAO (Data Access Object). DAO provides abstracted interface
 * to some kind of database, file or other structure. All database operations on
 * table_situations are made using this class.
 * 
 * 
 */
public class SituationsDAO {
	/**
	 * TAG for the logging.
	 */
	public static final String TAG = SituationsDAO.class.getName();

	/**
	 * This method gets a data from the table_situations. As there should be
	 * just one record in the table for this id it will return a single
	 * Situation.
	 * 
	 * @param theId
	 *            An id of the situation which we want to get.
	 * @return the situation, or null if there is none.
	 */
	public static Situation get(long theId) {
		final DatabaseFacade facade = DatabaseFacade.instance();
		Cursor cursor = null;
		Situation situation = null;
		try {
			// open() sits inside try: its counter rises even if it throws, so the close() in
			// finally keeps the facade balanced.
			facade.open();
			cursor = facade.getSituaion(theId);
			boolean moveToFirst = cursor.moveToFirst();
			// situation with given id exists
			if (moveToFirst) {
				situation = getData(cursor);
			}

		} catch (Exception e) {
			// Errors are logged and swallowed, so callers get null, the same result as a missing
			// id.
			Log.e(SituationsDAO.TAG,
					"[get] Exception : " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			facade.close();
		}
		return situation;
	}

	/**
	 * Never returns null: no rows or an error gives an empty list, and an error partway through
	 * keeps the rows already read.
	 */
	public static List<Situation> getAllSituations() {
		List<Situation> triggers = new ArrayList<Situation>();
		final DatabaseFacade facade = DatabaseFacade.instance();
		Cursor cursor = null;
		try {
			facade.open();
			cursor = facade.getAllRecords(
					"table_situations", null, null);

			boolean moveToNext = cursor.moveToFirst();
			while (moveToNext) {

				Situation trigger = getData(cursor);
				triggers.add(trigger);

				moveToNext = cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e(TAG, "[get] Exception : " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			facade.close();
		}

		return triggers;
	}

	/**
	 * This method will save the given situation in the table_situations. Based
	 * on the id the situation will be updated or inserted.
	 * 
	 * @param theSituation
	 * @return The id of the situation.
	 */
	public static long save(Situation theSituation) {
		final DatabaseFacade facade = DatabaseFacade.instance();

		long id = 0;
		try {
			facade.open();
			// Unsaved situations are inserted and receive their new id; saved ones are updated
			// under their existing id.
			if (!theSituation.wasSaved()) {
				// INSERT
				id = saveData(theSituation);
			} else {
				// UPDATE
				id = updateData(theSituation);
				// updateData returns a row count, not an id, so the situation's own id is returned
				// instead.
				id = theSituation.getId();
			}
		} catch (Exception e) {
			Log.e(SituationsDAO.TAG,
					"[save] Exception : " + e.getMessage());

		} finally {
			facade.close();
		}

		return id;
	}

	/**
	 * This method will delete the specified situation form the table.
	 * 
	 * @param theSituationId
	 *            the situation id.
	 * @param theContext
	 */
	public static void removeData(long theSituationId, Context theContext) {
		// Deletes the situation row first, then its repeating record, location and event links,
		// and profile data for the same id, all while the facade is held open.
		final DatabaseFacade facade = DatabaseFacade.instance();
		try {
			facade.open();
			facade.delete("table_situations", "_id"
					+ "=" + theSituationId);
			// remove data from other tables
			SituationRepeatingDAO.removeSituationRecord(theSituationId);
			LocationLinksDAO.removeLocationLinkBySituationId(theSituationId);
			EventLinksDAO.removeEventLinkBySituationId(theSituationId);
			SituationsManager.clearProfileData(theSituationId, theContext);
		} finally {
			facade.close();
		}
	}

	/**
	 * This methods inserts a new row in the table_situations.
	 * 
	 * @param theSituation
	 *            The situation to store.
	 * @return id of the new row.
	 */
	private static long saveData(Situation theSituation) {
		// change from the model
		String name = theSituation.getName();
		int launch_mode = theSituation.getLaunch_mode();
		long skin = theSituation.getSkinId();
		String layout = theSituation.getLayout();
		int phone_settings = theSituation.getPhone_settings();
		int enabled = boolToInt(theSituation.isEnabled());
		int wifi = theSituation.getWifi().getValue();
		int gps = theSituation.getGps().getValue();
		int timeout = theSituation.getTimeout().getValue();
		int brightness = theSituation.getBrightness().getValue();
		int ringer = theSituation.getRinger().getValue();
		boolean bluetooth = theSituation.isBluetoothEnabled();
		boolean skinWallpeper = theSituation.isSkinWallpaperEnabled();

		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("launch_mode", launch_mode);
		values.put("skin", skin);
		values.put("layout", layout);
		values.put("phone_settings", phone_settings);
		values.put("enabled", enabled);
		values.put("skin_wallpaper",
				boolToInt(skinWallpeper));

		values.put("wifi", wifi);
		values.put("gps", gps);
		values.put("brightness", brightness);
		values.put("timeout", timeout);
		values.put("ringer", ringer);
		values.put("color", theSituation.getColor());

		values.put("bluetooth", boolToInt(bluetooth));

		final DatabaseFacade facade = DatabaseFacade.instance();

		// db.insert returns -1 instead of throwing on failure, and that value becomes the
		// situation's id and the id passed on.
		long situationId = facade.save("table_situations", values);
		// set data to response
		theSituation.setId(situationId);
		SituationRepeatingDAO.addSituationRecord(situationId);
		return situationId;
	}

	/**
	 * This methods updates an existing row in the table_situations.
	 * 
	 * @param theSituation
	 *            The situation to store.
	 * @return number of updated rows.
	 */
	private static long updateData(Situation theSituation) {
		long id = theSituation.getId();
		String name = theSituation.getName();
		int launch_mode = theSituation.getLaunch_mode();
		long skin = theSituation.getSkinId();
		String layout = theSituation.getLayout();
		int phone_settings = theSituation.getPhone_settings();
		int enabled = boolToInt(theSituation.isEnabled());
		int wifi = theSituation.getWifi().getValue();
		int gps = theSituation.getGps().getValue();
		int timeout = theSituation.getTimeout().getValue();
		int brightness = theSituation.getBrightness().getValue();
		int ringer = theSituation.getRinger().getValue();
		boolean bluetooth = theSituation.isBluetoothEnabled();
		boolean skinWallpeper = theSituation.isSkinWallpaperEnabled();

		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("launch_mode", launch_mode);
		values.put("skin", skin);
		values.put("layout", layout);
		values.put("phone_settings", phone_settings);
		values.put("enabled", enabled);
		values.put("skin_wallpaper",
				boolToInt(skinWallpeper));

		values.put("wifi", wifi);
		values.put("gps", gps);
		values.put("brightness", brightness);
		values.put("timeout", timeout);
		values.put("ringer", ringer);
		values.put("color", theSituation.getColor());

		values.put("bluetooth",
				boolToInt(bluetooth));

		final DatabaseFacade facade = DatabaseFacade.instance();

		// The id is a long, so concatenating it into the clause needs no quoting.
		return facade.update("table_situations",
				"_id" + "="
						+ id, values);
	}

	/**
	 * This method will get the data into the Situation instance from the data
	 * passed by the cursor.
	 * 
	 * @param theCursor
	 *            The cursor providing the data.
	 * @return A fully initialized model from the cursor.
	 */
	private static Situation getData(Cursor theCursor) {
		int indexId = theCursor
				.getColumnIndex("_id");
		int indexName = theCursor
				.getColumnIndex("name");

		int indexLaunch_mode = theCursor
				.getColumnIndex("launch_mode");
		int indexSkin = theCursor
				.getColumnIndex("skin");
		int indexLayout = theCursor
				.getColumnIndex("layout");

		int indexPhone_settings = theCursor
				.getColumnIndex("phone_settings");
		int indexEnabled = theCursor
				.getColumnIndex("enabled");

		int indexWifi = theCursor
				.getColumnIndex("wifi");
		int indexGps = theCursor
				.getColumnIndex("gps");
		int indexBrightness = theCursor
				.getColumnIndex("brightness");
		int indexTimeout = theCursor
				.getColumnIndex("timeout");
		int indexRinger = theCursor
				.getColumnIndex("ringer");
		int indexColor = theCursor
				.getColumnIndex("color");

		int indexBluetooth = theCursor
				.getColumnIndex("bluetooth");
		int indexSkinWallpaper = theCursor
				.getColumnIndex("skin_wallpaper");
		// values from table
		long id = theCursor.getLong(indexId);
		String name = theCursor.getString(indexName);

		int launch_mode = theCursor.getInt(indexLaunch_mode);
		int skin = theCursor.getInt(indexSkin);
		String layout = theCursor.getString(indexLayout);

		int phone_settings = theCursor.getInt(indexPhone_settings);
		int enabled = theCursor.getInt(indexEnabled);

		int wifiId = theCursor.getInt(indexWifi);
		int gpsId = theCursor.getInt(indexGps);
		int brightnessId = theCursor.getInt(indexBrightness);
		int timeoutId = theCursor.getInt(indexTimeout);
		int ringerId = theCursor.getInt(indexRinger);

		boolean bloetoothEnabled = SituationsDAO.intToBool(theCursor
				.getInt(indexBluetooth));
		boolean skinWallpaperEnabled = SituationsDAO.intToBool(theCursor
				.getInt(indexSkinWallpaper));

		Situation situation = new Situation();
		situation.setId(id);
		situation.setName(name);

		situation.setLaunch_mode(launch_mode);
		situation.setSkin(skin);
		situation.setLayout(layout);

		situation.setPhone_settings(phone_settings);
		situation.setEnabled(intToBool(enabled));

		// The integers stored from each setting's getValue() are mapped back to settings through
		// valueOf here.
		situation.setWifi(WiFiSetting.valueOf(wifiId));
		situation.setGps(GpsSetting.valueOf(gpsId));
		situation.setBrightness(BrightnessSetting.valueOf(brightnessId));
		situation.setTimeout(TimeoutSetting.valueOf(timeoutId));
		situation.setRinger(RingerSetting.valueOf(ringerId));
		situation.setColor(theCursor.getInt(indexColor));

		situation.setBluetoothEnabled(bloetoothEnabled);
		situation.setSkinWallpaperEnabled(skinWallpaperEnabled);

		return situation;
	}

	/**
	 * Selects rows whose enabled column equals 1, the value boolToInt(true) writes. On error this
	 * returns the ids read so far, possibly none.
	 */
	public static List<Long> getEnabledSituationIds() {
		List<Long> ids = new LinkedList<Long>();
		final DatabaseFacade facade = DatabaseFacade.instance();
		Cursor cursor = null;
		try {
			facade.open();
			String condition = "enabled" + " = "
					+ boolToInt(true);
			cursor = facade.getAllRecords("table_situations",
					new String[] { "_id" }, condition);

			int idColunn = cursor.getColumnIndex("_id");
			boolean result = cursor.moveToFirst();
			while (result) {
				long id = cursor.getLong(idColunn);
				ids.add(id);
				result = cursor.moveToNext();
			}
		} catch (Exception e) {
			Log.e(TAG, "[get] Exception : " + e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			facade.close();
		}
		return ids;
	}

	// ###################################################################################################
	// DatabaseMapper
	// ###################################################################################################

	/**
	 * This method will convert the integer to the boolean value. 0 is false,
	 * others are true.
	 * 
	 * @param theInt
	 *            A value that needs to be converted to the boolean.
	 * @return The boolean value.
	 */
	static boolean intToBool(int theInt) {
		// Any non-zero value reads as true; for example, 2 and -1 both give true.
		return theInt == 0 ? false : true;
	}

	/**
	 * This method will convert the boolean to the int value. False is 0, true
	 * is 1.
	 * 
	 * @param theBool
	 *            A value that needs to be converted to the int.
	 * @return The int value.
	 */
	static int boolToInt(boolean theBool) {
		return theBool ? 1 : 0;
	}

	// ###################################################################################################
	// Some util methods
	// ###################################################################################################

	public static final boolean listContainesId(long theId, List<Long> theIds) {
		// Compares the unboxed values: using == on two Long objects would compare references and
		// fail for most ids.
		for (Long index : theIds) {
			if (index.longValue() == theId)
				return true;
		}
		return false;
	}

	/**
	 * Keeps the input order and duplicates and drops ids that are not enabled. Example: input [5,
	 * 3, 5] with only 5 enabled gives [5, 5]. Each id is checked by a linear scan of the enabled
	 * list.
	 */
	public static final List<Long> getEnabledSituationIDsFromList(
			List<Long> situationIds) {
		List<Long> enabledSituationIds = getEnabledSituationIds();

		List<Long> filtred = new LinkedList<Long>();
		final Iterator<Long> iterator = situationIds.iterator();
		while (iterator.hasNext()) {
			Long situationId = iterator.next();
			if (listContainesId(situationId, enabledSituationIds)) {
				filtred.add(situationId);
			}
		}
		return filtred;
	}

}
