/*
 * Queries the location-to-situation link table for the situations tied to a cell location. Each
 * call opens the shared DatabaseManager and closes it, along with the cursor, in a finally block.
 * One finder returns every linked id; the other keeps only situations that RepeatingSituationDao
 * reports as repeating on the given day.
 */
package com.ls.locker.domain.situationhandling;

import android.database.Cursor;

import com.ls.locker.database.DatabaseManager;

import java.util.LinkedList;
import java.util.List;

public final class LocationLinkTable {

    public static final List findSituationIdsFiltered(int day, long locationId) {
        List list = new LinkedList();
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor cursor = null;
        try {
            // The where clause is location_id = <id>, built from a long, so it holds only digits
            // and an optional sign.
            String where = new StringBuilder().append("location_id").append(" = ").append(Long.toString(locationId))
                    .toString();
            dbm.open();
            cursor = dbm.queryTable("table_Xlocation_triggers", new String[]{"situation_id"}, where);
            int idx = cursor.getColumnIndex("situation_id");
            // For example, links to situations 3 and 8 where only 8 repeats on the day yield [8].
            // No links yield an empty list.
            while (cursor.moveToNext()) {
                long situationId = cursor.getLong(idx);
                if (RepeatingSituationDao.hasRepeatDay(situationId, day)) {
                    list.add(Long.valueOf(situationId));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbm.close();
        }
        return list;
    }

    public static final List findSituationIdsForLocation(long locationId) {
        List list = new LinkedList();

        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor cursor = null;
        try {
            String where = new StringBuilder().append("location_id").append(" = ").append(Long.toString(locationId))
                    .toString();
            dbm.open();
            cursor = dbm.queryTable("table_Xlocation_triggers", new String[]{"situation_id"}, where);
            int idx = cursor.getColumnIndex("situation_id");
            while (cursor.moveToNext()) {
                list.add(Long.valueOf(cursor.getLong(idx)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            dbm.close();
        }
        return list;
    }
}
