/*
 * Reads and deletes rows in the event-to-situation link table, and reads the event enable table.
 * Each call opens the shared DatabaseManager and closes it in a finally block. isEventEnabled
 * decides whether an event takes part in resolution, and the two finders return linked situation
 * ids, one of them narrowed to situations that repeat on a given day.
 */
package com.ls.locker.domain.situationhandling;

import android.database.Cursor;

import com.ls.locker.database.DatabaseManager;

import java.util.LinkedList;
import java.util.List;

/**
 * DAO for link events to situations used in Event=> Situation scheduling mode
 */
public final class EventLinkTable {

	public static void removeLink(long eventId, long situationId) {
		DatabaseManager dbm = DatabaseManager.getInstance();
		try {
			dbm.open();
			// Both ids are longs, so concatenating them into the where clause yields plain
			// numbers. A pair with no row deletes nothing.
			String where = "event_id=" + eventId + " AND situation_id=" + situationId;
			dbm.deleteRows("table_Xevent_triggers", where);
		} finally {
			dbm.close();
		}
	}

	/**
	 * Check if specified event enabled
	 */
	public static final boolean isEventEnabled(long eventId) {
		boolean active = false;

		DatabaseManager dbm = DatabaseManager.getInstance();
		Cursor cursor = null;
		try {
			String where = "event_id = " + eventId;
			dbm.open();
			cursor = dbm.queryTable("table_Xevent_enable",
					new String[] { "enable" }, where);
			final int idx = cursor.getColumnIndex("enable");

			// Only the first matching row counts. An event with no row is reported disabled, and
			// any nonzero value, such as 1, counts as enabled.
			if (cursor.moveToFirst()) {
				int e = (int) cursor.getLong(idx);
				active = e != 0;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbm.close();
		}
		return active;
	}

	/**
	 * Find situation IDs linked to the event that repeat on the day
	 */
	public static final List findSituationIds(int day, long eventId) {
		List result = new LinkedList();

		DatabaseManager dbm = DatabaseManager.getInstance();
		Cursor cursor = null;
		try {
			String where = "event_id = " + Long.toString(eventId);
			dbm.open();
			cursor = dbm.queryTable("table_Xevent_triggers",
					new String[] { "situation_id" }, where);
			final int idx = cursor.getColumnIndex("situation_id");

			// Each id is checked with RepeatingSituationDao.hasRepeatDay while the cursor is still
			// open, and kept ids are added as boxed Long values. For example, links 5 and 7 where
			// only 7 repeats on the day give [7].
			while (cursor.moveToNext()) {
				long situationId = cursor.getLong(idx);
				if (RepeatingSituationDao.hasRepeatDay(situationId, day)) {
					result.add(situationId);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbm.close();
		}
		return result;
	}

	/**
	 * Find situation IDs bind to event
	 */
	public static final List findSituationIdsForEvent(long eventId) {
		// Runs the same query as findSituationIds, without its day filter.
		List result = new LinkedList();
		
		DatabaseManager dbm = DatabaseManager.getInstance();
		Cursor cursor = null;
		try {
			String where = "event_id = " + Long.toString(eventId);
			dbm.open();
			cursor = dbm.queryTable("table_Xevent_triggers", new String[]{"situation_id"} , where);
			final int idx = cursor.getColumnIndex("situation_id");
			
			while(cursor.moveToNext()) {
				result.add(cursor.getLong(idx));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbm.close();
		}
		return result;
	}

}
