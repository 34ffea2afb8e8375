/*
 * Stores and reads situation time ranges in the table_Xtime_ranges table. Each row holds a
 * situation id, a start offset and a duration. Each public method opens DatabaseManager and closes
 * it in a finally block. The day-based loaders first gather situation ids, from the repeat-day
 * table or from the location or event link tables. They then pass those ids to
 * loadRangesForSituations, which builds TimeRangeVO objects through loadRangesOfSituation.
 */
package com.ls.locker.domain.situationhandling;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseManager;
import com.ls.locker.database.SituationRepository;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class TimeRangeDao {
    /**
     * Inserts the range's situation id, start offset and duration. It then writes the returned row
     * id back into the object and also returns it.
     */
    public static final long insertTimeRange(TimeRangeVO o) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            // save to database
            dbm.open();

            ContentValues values = new ContentValues();
            values.put("situation_id", Long.valueOf(o.getSourceId()));
            values.put("start_time", Integer.valueOf(o.getStartOffset()));
            values.put("duration", Integer.valueOf(o.getDuration()));

            long id = DatabaseManager.getInstance().insertRow(
                "table_Xtime_ranges", values);
            o.setId(id);
            return id;
        } finally {
            dbm.close();
        }
    }

    /**
     * @return a List of TimeRanges for a specific day
     * @param dayOfTheWeek
     *        index of the day corresponding to the the day of the week.
     *        see {@code Calendar.DAY_OF_WEEK}.
     */
    public static final List loadRangesByDay(int dayOfTheWeek) {
        // Takes the ids of situations marked to repeat on this weekday and drops the ones
        // SituationRepository.filterEnabled removes. Only ranges of the remaining situations are
        // loaded.
        List situationIds = RepeatingSituationDao.loadSituationIdsForDay(dayOfTheWeek);

        situationIds = SituationRepository.filterEnabled(situationIds);

        return loadRangesForSituations(situationIds);
    }

    /**
     * Same loading path, but the situation ids come from LocationLinkTable for the given day and
     * group.
     */
    public static final List loadRangesForDayInGroup(int day, long groupId) {
        return loadRangesForSituations(
                LocationLinkTable.findSituationIdsFiltered(day, groupId)
        );
    }

    /**
     * Same loading path, but the situation ids come from EventLinkTable for the given day and
     * group.
     */
    public static final List loadRangesForGroup(int day, long groupId) {
        return loadRangesForSituations(
                EventLinkTable.findSituationIds(day, groupId)
        );
    }

    /**
     * Joins the ranges of every id in iteration order. An empty id list yields an empty list.
     */
    private static final List loadRangesForSituations(List situationIds) {
        List allRanges = new LinkedList();
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            dbm.open();

            Iterator situationIt = situationIds.iterator();
            while (situationIt.hasNext()) {
                // Elements must be Long, otherwise this cast throws ClassCastException.
                Long situationId = (Long) situationIt.next();
                List singleSituationRanges = loadRangesOfSituation(situationId.longValue());
                allRanges.addAll(singleSituationRanges);
            }
            return allRanges;
        } finally {
            dbm.close();
        }
    }

    public static final int updateTimeRange(TimeRangeVO o) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            dbm.open();

            long id = o.getId();

            ContentValues values = new ContentValues();
            values.put("situation_id", Long.valueOf(o.getSourceId()));
            values.put("start_time", Integer.valueOf(o.getStartOffset()));
            values.put("duration", Integer.valueOf(o.getDuration()));

            // Matches the row by the object's stored id, so the object must already carry the id
            // set by insert or load. Returns what updateRows reports.
            return DatabaseManager.getInstance().updateRows(
                "table_Xtime_ranges",
                "_id" + "=" + id,
                values);
        } finally {
            dbm.close();
        }
    }

    public static final List loadRangesOfSituation(long situationId) {

        // get Situation time range here
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor c = null;
        List situationRanges = new LinkedList();
        try {
            dbm.open();

            String where = "situation_id" + "=" + Long.toString(situationId);
            String[] columns = {"_id", "situation_id", "start_time", "duration"};

            // The where clause selects every range of this situation, so one situation can yield
            // several TimeRangeVO objects. A situation with no rows gives an empty list.
            c = dbm.queryTable("table_Xtime_ranges", columns, where);

            int keyIndex = c.getColumnIndex("_id");
            int situationIdx = c.getColumnIndex("situation_id");
            int startTmIdx = c.getColumnIndex("start_time");
            int DurationIdx = c.getColumnIndex("duration");

            while (c.moveToNext()) {
                long keyId = c.getLong(keyIndex);
                long situationId1 = c.getLong(situationIdx);
                int startTime = c.getInt(startTmIdx);
                int duration = c.getInt(DurationIdx);

                // The database key is set separately so later updates and deletes can target this
                // exact row.
                TimeRangeVO tr = new TimeRangeVO(situationId1, startTime, duration);
                tr.setId(keyId);

                situationRanges.add(tr);
            }
        } finally {
            if (c != null)
                c.close();
            dbm.close();
        }
        return situationRanges;
    }

    public static final int deleteTimeRange(long id) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            dbm.open();
            // Deletes by primary key and returns whatever deleteRows reports.
            return dbm.deleteRows("table_Xtime_ranges",
                    "_id" + "=" + id);
        } finally {
            dbm.close();
        }
    }

}
