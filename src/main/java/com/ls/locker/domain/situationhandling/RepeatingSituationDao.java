package com.ls.locker.domain.situationhandling;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * table_Xrepeating holds one flag column per day, named by RepeatingColumns.columnName and keyed
 * by _situation_id.
 */
public final class RepeatingSituationDao {
    /**
     * @param id
     *            situation id
     * @return list of the day ids on which the situation repeats
     */
    public static final ArrayList loadRepeatDays(long id) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor c = null;
        ArrayList repeatDays = new ArrayList();
        try {
            String where = "_situation_id" + " = " + Long.toString(id);

            dbm.open();

            c = dbm.queryTable("table_Xrepeating", null, where);

            // Only the first matching row is read, and no row yields an empty list. Days appear in
            // RepeatingColumns.dayIds order, and any nonzero flag counts.
            if (c.moveToFirst()) {
                for (Integer d : RepeatingColumns.dayIds) {
                    int dayIndex = c.getColumnIndex(RepeatingColumns.columnName(d.intValue()));
                    if (c.getInt(dayIndex) != 0) {
                        repeatDays.add(d);
                    }
                }
            }
        } finally {
            // The cursor is closed before the manager, and the manager is closed even when the
            // query throws.
            if (c != null)
                c.close();
            dbm.close();
        }
        return repeatDays;
    }

    /**
     * @param dayOfTheWeek
     *            int corresponding to the day of the week
     * @return a list of situation ids associated with selected day of the week
     */
    public static final List loadSituationIdsForDay(int dayOfTheWeek) {
        List situationIds = new LinkedList();
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor c = null;
        try {
            // Only rows whose flag for this day is above zero are selected.
            String where = RepeatingColumns.columnName(dayOfTheWeek) + ">0";

            dbm.open();

            String columns[] = {
                "_situation_id"
            };
            c = dbm.queryTable("table_Xrepeating", columns, where);

            int columnIndex = c.getColumnIndex("_situation_id");
            // One id is added per row, so duplicate rows give duplicate ids.
            while (c.moveToNext()) {
                long situationId = c.getLong(columnIndex);
                situationIds.add(Long.valueOf(situationId));
            }

        } finally {
            if (c != null)
                c.close();
            dbm.close();
        }
        return situationIds;
    }

    /**
     * Sets selected days of the week to repeat a situation.
     *
     * @param situationId
     *            unique situation key of the corresponding situation.
     * @param repeatDays
     *            Integer list corresponding to the indexes of selected days of the week.
     */
    public static final void saveRepeatDays(long situationId, List repeatDays) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        try {
            dbm.open();

            String where = "_situation_id" + "=" + Long.toString(situationId);

            // Only listed days are set to 1. Days missing from the list are left unchanged, and a
            // situation without a row gets nothing written.
            ContentValues values = new ContentValues();
            Iterator repeatDaysIt = repeatDays.iterator();
            while (repeatDaysIt.hasNext()) {
                Integer di = (Integer) repeatDaysIt.next();
                values.put(RepeatingColumns.columnName(di.intValue()), Integer.valueOf(1));
            }

            dbm.updateRows("table_Xrepeating", where, values);
        } finally {
            dbm.close();
        }
    }

    /**
     * Checks if {@code SituationId} repeats on selected day of the week.
     *
     * @return {@code true} if {@code SituationId} repeats on {@code DayOfTheWeek}.
     */
    public static final boolean hasRepeatDay(long situationId, int dayOfTheWeek) {
        DatabaseManager dbm = DatabaseManager.getInstance();
        Cursor c = null;

        try {
            String where = "_situation_id" + " = " + Long.toString(situationId);
            dbm.open();

            String dailyColumn = RepeatingColumns.columnName(dayOfTheWeek);

            String[] columns = {
                dailyColumn
            };

            c = dbm.queryTable("table_Xrepeating", columns, where);

            int index = c.getColumnIndex(dailyColumn);
            // Returns true if any matching row has a nonzero flag for the day. The finally block
            // still closes both resources on return.
            while (c.moveToNext()) {
                int column = c.getInt(index);
                if (column != 0)
                    return true;
            }
            return false;
        } finally {
            if (c != null)
                c.close();

            dbm.close();
        }
    }
}
