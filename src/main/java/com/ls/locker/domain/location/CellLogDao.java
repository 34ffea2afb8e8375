package com.ls.locker.domain.location;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class CellLogDao.
 */
public class CellLogDao {

	/** The Constant TAG. */
	public static final String TAG = CellLogDao.class.getName();

	/** Recent logs limit */
	private static final int RECENT_LOGS_LIMIT = 20;

	static DatabaseFacade getFacade() {
		return DatabaseFacade.instance();
	}

	/**
	 * Get cell log.
	 *
	 * @param theId of cell log which is need to be retrieved
	 * @return cell log with such id or null if wasn't found
	 */
	static CellLog get(final long theId) {
		CellLog cellLog = null;
		Cursor cursor = null;
		try {
			// The id is appended as a number. null is returned when no row matches.
			final String whereClause = "_id=" + theId;
			cursor = getFacade().getAllRecords("x_table_cell_log", new String[] { "_id", "cell_id", "timestamp" }, whereClause);
			final boolean firstFound = cursor.moveToFirst();
			if (firstFound) {
				cellLog = getData(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return cellLog;
	}

	/**
	 * Gets all cell logs.
	 *
	 * @return list of found logs or empty list
	 */
	static List<CellLog> getAll() {
		final List<CellLog> cellLogsList = new ArrayList<CellLog>();
		Cursor cursor = null;
		try {
			final String whereClause = null;
			cursor = getFacade().getAllRecords("x_table_cell_log", new String[] { "_id", "cell_id", "timestamp" }, whereClause);
			boolean moveToFirst = cursor.moveToFirst();
			while (moveToFirst) {
				final CellLog cellLog = CellLogDao.getData(cursor);
				cellLogsList.add(cellLog);
				moveToFirst = cursor.moveToNext();
			}
			return cellLogsList;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Gets only {@link #RECENT_LOGS_LIMIT} most recent logs
	 * @return logs list
	 */
	static List<CellLog> getLast20() {
		final List<CellLog> cellLogsList = new ArrayList<CellLog>();
		Cursor cursor = null;
		try {
			// Newest first, so the limit keeps the most recent entries. A table with fewer than 20
			// rows returns all of them.
			final String orderClause = "timestamp desc";
			// The limit is passed as text, e.g. 20 becomes "20".
			final String limitClause = String.valueOf(RECENT_LOGS_LIMIT);
			final String whereClause = null;
			cursor = getFacade().getAllRecords("x_table_cell_log", new String[] { "_id", "cell_id", "timestamp" }, whereClause, orderClause, limitClause);
			boolean moveToFirst = cursor.moveToFirst();
			while (moveToFirst) {
				final CellLog cellLog = CellLogDao.getData(cursor);
				cellLogsList.add(cellLog);
				moveToFirst = cursor.moveToNext();
			}
			return cellLogsList;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Checks if exists cell log with such id.
	 *
	 * @param theId of cell log
	 * @return true if such log exists
	 */
	static boolean containsData(final long theId) {
		final String whereClause = "_id=" + theId;
		return getFacade().containsRecord("x_table_cell_log", whereClause, new String[] { "_id" });
	}

	/**
	 * Save data.
	 *
	 * @param theCellLog the the cell log
	 * @return id of new record
	 */
	static long saveData(final CellLog theCellLog) {
		// Unlike CellDao.saveData, the new id is only returned and is not written back into the
		// log object.
		final long cellId = theCellLog.getCellId();
		final long timestamp = theCellLog.getTimestamp();
		final ContentValues values = new ContentValues();
		values.put("cell_id", cellId);
		values.put("timestamp", timestamp);
		return getFacade().save("x_table_cell_log", values);
	}

	/**
	 * Delete data.
	 *
	 * @param theId the the id
	 * @return deleted rows number
	 */
	static int deleteData(final long theId) {
		final String whereClause = "_id=" + theId;
		return getFacade().delete("x_table_cell_log", whereClause);
	}

	/**
	 * Gets the data.
	 *
	 * @param theCursor contains logs
	 * @return the data
	 */
	static CellLog getData(final Cursor theCursor) {
		final int indexId = theCursor.getColumnIndex("_id");
		// This column holds the row id of a cell in x_table_cells, not the network cid.
		final int indexCid = theCursor.getColumnIndex("cell_id");
		final int indexTimestamp = theCursor.getColumnIndex("timestamp");
		final long id = theCursor.getLong(indexId);
		final long cellId = theCursor.getLong(indexCid);
		final long timestamp = theCursor.getLong(indexTimestamp);
		final CellLog cellLog = new CellLog();
		cellLog.setId(id);
		cellLog.setCellId(cellId);
		cellLog.setTimestamp(timestamp);
		return cellLog;
	}
}
