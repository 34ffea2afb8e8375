/*
 * Reads and writes rows of the location table through the shared DatabaseFacade, turning each row
 * into a Location with getData. Every query asks for the same three columns (id, name, active), so
 * getData can find them by name. Each reading method closes its cursor in a finally block, even if
 * the query or the mapping throws. These methods never open or close the facade; LocationsProxy
 * opens it before calling them and closes it afterwards.
 */
package com.ls.locker.domain.location;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.ls.locker.database.DatabaseFacade;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {

	public static final String TAG = LocationDao.class.getSimpleName();

	/**
	 * Returns the first row whose id equals theId, or null when none matches; the long id goes
	 * into the where clause as plain digits.
	 */
	static Location get(long theId) {

		Cursor cursor = null;
		Location result = null;

		try {
			String c = Tables.Location.COLUMN_ID + "=" + theId;
			cursor = getFacade().getAllRecords(Tables.Location.NAME,
					new String[] { Tables.Location.COLUMN_ID, Tables.Location.COLUMN_NAME, Tables.Location.COLUMN_ACTIVE }, c);
			if (cursor.moveToFirst()) {
				result = getData(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;

	}
	
	static Location get(String name) {

		Cursor cursor = null;
		Location result = null;

		try {
			// sqlEscapeString wraps the text in single quotes and doubles any quote inside, so
			// O'Neil becomes 'O''Neil'. String.valueOf turns a null name into the text null, which
			// is then searched for as a literal name.
			String c = Tables.Location.COLUMN_NAME + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(name));
			cursor = getFacade().getAllRecords(Tables.Location.NAME,
					new String[] { Tables.Location.COLUMN_ID, Tables.Location.COLUMN_NAME, Tables.Location.COLUMN_ACTIVE }, c);
			if (cursor.moveToFirst()) {
				result = getData(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;

	}
	
	/**
	 * Returns null unless the row has the given id and active set to 1, so an inactive location
	 * reads the same as a missing one.
	 */
	static Location getActive(long locationId) {

		Cursor cursor = null;
		Location result = null;

		try {
			String c = Tables.Location.COLUMN_ACTIVE + "=1 and " + Tables.Location.COLUMN_ID + "=" + locationId;
			cursor = getFacade().getAllRecords(Tables.Location.NAME,
					new String[] { Tables.Location.COLUMN_ID, Tables.Location.COLUMN_NAME, Tables.Location.COLUMN_ACTIVE }, c);
			if (cursor.moveToFirst()) {
				result = getData(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;

	}

	static List<Location> getAll() {

		List<Location> result = new ArrayList<Location>();
		Cursor cursor = null;

		try {
			// A null where clause selects every row; an empty table gives an empty list, not null.
			String c = null;
			cursor = getFacade().getAllRecords(Tables.Location.NAME,
					new String[] { Tables.Location.COLUMN_ID, Tables.Location.COLUMN_NAME, Tables.Location.COLUMN_ACTIVE }, c);
			if (cursor.moveToFirst()) {
				do {
					Location data = getData(cursor);
					result.add(data);

				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;

	}

	static int deleteData(long theId) {
		String c = Tables.Location.COLUMN_ID + "=" + theId;
		return getFacade().delete(Tables.Location.NAME, c);
	}

	static boolean contains(long theId) {
		String c = Tables.Location.COLUMN_ID + "=" + theId;
		return getFacade().containsRecord(Tables.Location.NAME, c,
				new String[] { Tables.Location.COLUMN_ID });
	}

	/**
	 * The id is not put in the values, so the table assigns it; LocationsProxy stores the number
	 * returned here as the new id.
	 */
	static long saveData(Location theLocation) {
		String name = theLocation.getName();
		boolean active = theLocation.isActive();
		ContentValues cv = new ContentValues();
		cv.put(Tables.Location.COLUMN_NAME, name);
		cv.put(Tables.Location.COLUMN_ACTIVE, active ? 1 : 0);
		return getFacade().save(Tables.Location.NAME, cv);
	}

	static int updateData(Location theLocation) {
		long id = theLocation.getId();
		String name = theLocation.getName();
		boolean active = theLocation.isActive();
		ContentValues cv = new ContentValues();
		cv.put(Tables.Location.COLUMN_NAME, name);
		cv.put(Tables.Location.COLUMN_ACTIVE, active ? 1 : 0);
		return getFacade().update(Tables.Location.NAME,
				Tables.Location.COLUMN_ID + "=" + id, cv);
	}

	static Location getData(Cursor c) {
		int idPos = c.getColumnIndex(Tables.Location.COLUMN_ID);
		int namePos = c.getColumnIndex(Tables.Location.COLUMN_NAME);
		int activePos = c.getColumnIndex(Tables.Location.COLUMN_ACTIVE);
		long id = c.getLong(idPos);
		String name = c.getString(namePos);
		// Only a stored 1 counts as active; 0 or any other number reads as false.
		boolean active = c.getInt(activePos) == 1;

		Location result = new Location();
		result.setId(id);
		result.setName(name);
		result.setActive(active);

		return result;

	}

	static DatabaseFacade getFacade() {
		return DatabaseFacade.instance();
	}

}
