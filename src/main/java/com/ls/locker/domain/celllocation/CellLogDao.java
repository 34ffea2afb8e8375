/*
 * Writes and reads rows of x_table_cell_log through the shared DatabaseManager singleton, mapping
 * them to CellLog objects via cursorToCellLog. Only cell_id and timestamp are stored; the label
 * field is neither saved nor read here.
 */
package com.ls.locker.domain.celllocation;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class CellLogDao {

    public static final String TAG = CellLogDao.class.getName();

    /**
     * The new row id is returned but not written into cellLog, whose id stays as it was.
     */
    static long insertCellLog(CellLog cellLog) {

        long cellId = cellLog.getCellId();
        long timestamp = cellLog.getTimestamp();

        ContentValues values = new ContentValues();
        values.put("cell_id", cellId);
        values.put("timestamp", timestamp);


        long id = DatabaseManager.getInstance().insertRow("x_table_cell_log", values);

        return id;
    }


    /**
     * Returns the log entry with this _id, or null when there is none.
     */
    static CellLog findCellLogById(long id) {
        String table = "x_table_cell_log";
        String[] columns = new String[] { "_id"
                , "cell_id"
                , "timestamp" };
        String selection = "_id=" + id;

        CellLog cellLog = null;
        Cursor cursor = null;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            cursor = dbm.queryTable(table, columns, selection);
            if(cursor.moveToFirst()) {
                cellLog = cursorToCellLog(cursor);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return cellLog;
    }



    /**
     * Reads _id, cell_id and timestamp by name, so the cursor must include all three; the label
     * stays null.
     */
    private static CellLog cursorToCellLog(Cursor cursor) {

        int idIndex = cursor.getColumnIndex("_id");
        int cellIdIndex = cursor.getColumnIndex("cell_id");
        int timestampIndex = cursor.getColumnIndex("timestamp");

        long id = cursor.getLong(idIndex);
        long cellId = cursor.getLong(cellIdIndex);
        long timeStamp = cursor.getLong(timestampIndex);

        CellLog cellLog = new CellLog();
        cellLog.setId(id);
        cellLog.setCellId(cellId);
        cellLog.setTimestamp(timeStamp);
        return cellLog;
    }

    /**
     * Returns at most 20 entries, newest timestamp first; for example with 25 stored rows the 5
     * oldest are left out. An empty table gives an empty list.
     */
    static List findRecentCellLogs() {
        List list = new ArrayList();

        String columns[] = new String[] { "_id",
                "cell_id",
                "timestamp" };
        String orderBy = "timestamp desc";
        int limit = 20;
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().queryTableSorted("x_table_cell_log",
                    columns, orderBy, String.valueOf(limit));
            boolean b = cursor.moveToFirst();
            while(b) {
                CellLog cl = cursorToCellLog(cursor);
                list.add(cl);
                b = cursor.moveToNext();
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return list;
    }

}
