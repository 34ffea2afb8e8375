/*
 * Maintains the x_table_cells_to_location table, whose rows each tie one cell id to one location
 * id, through the shared DatabaseManager singleton. It inserts and deletes links, tests whether
 * links exist, and joins links with x_table_locations to read the name or id of a cell's location.
 * None of the methods open the database themselves, so LocationManager wraps each call in open and
 * close.
 */
package com.ls.locker.domain.celllocation;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseManager;

public class CellLocationDao {

    public static final String TAG = CellLocationDao.class.getName();

    /**
     * Deletes the link rows for this exact pair and returns how many were removed; 0 means the
     * pair was not linked.
     */
    static int deleteCellLocationLink(long location_id, long cell_id) {
        String table = "x_table_cells_to_location";
        String selection = "cell_id=" + cell_id +
                " and " + "loc_id=" + location_id;
        int count = DatabaseManager.getInstance().deleteRows(table, selection);
        return count;
    }

    /**
     * Returns the name of the location joined to the first link row for the cell, or null when the
     * cell has no link to an existing location row.
     */
    static String findLocationName(long cell_id){
        String locationName = null;
        Cursor cursor = null;
        try {
            String sql = "select L.name from x_table_locations L" +
                    " inner join x_table_cells_to_location CTL on L._id = CTL.loc_id" +
                    " where CTL.cell_id=?";
            cursor = DatabaseManager.getInstance().rawQuery(sql,
                    new String[] { String.valueOf(cell_id) });
            if(cursor.moveToFirst()) {
                int colIdx = cursor.getColumnIndex("name");
                locationName = cursor.getString(colIdx);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return locationName;


    }

    /**
     * Same join as findLocationName but reads the location _id; returns 0 when no linked location
     * row is found.
     */
    static long findLocationIdByCell(long cell_id){
        long location_id = 0;
        Cursor cursor = null;
        try {
            String sql = "select L._id from x_table_locations L" +
                    " inner join x_table_cells_to_location CTL on L._id = CTL.loc_id" +
                    " where CTL.cell_id=?";
            cursor = DatabaseManager.getInstance().rawQuery(sql,
                    new String[] { String.valueOf(cell_id) });
            if(cursor.moveToFirst()) {
                int colIdx = cursor.getColumnIndex("_id");
                location_id = cursor.getLong(colIdx);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return location_id;

    }
    /**
     * Adds one link row without checking for an existing one and returns the row id from
     * insertRow.
     */
    static long insertCellLocationLink(long location_id, long cell_id){

        ContentValues values = new ContentValues();
        values.put("loc_id", location_id);
        values.put("cell_id", cell_id);

        long id = DatabaseManager.getInstance().insertRow("x_table_cells_to_location", values);

        return id;
    }

    /**
     * Removes every link of the location and returns the count, 0 when it had none.
     */
    static int deleteLinksByLocation(long location_id){

        String table = "x_table_cells_to_location";
        String selection = "loc_id=" + location_id;
        int count = DatabaseManager.getInstance().deleteRows(table, selection);
        return count;

    }

    /**
     * True when at least one link row for this pair exists; only loc_id is read since the content
     * is not used.
     */
    static boolean hasCellLocationLink(long location_id, long cell_id){

        String table = "x_table_cells_to_location";
        String selection = "cell_id=" + cell_id +
                " and " + "loc_id=" + location_id;
        String[] columns = new String[] { "loc_id" };
        return DatabaseManager.getInstance().hasRows(table, selection, columns);

    }

    /**
     * True when the cell is linked to any location at all.
     */
    static boolean hasLinksForCell(long cell_id){

        String table = "x_table_cells_to_location";
        String selection = "cell_id=" + cell_id;
        String[] columns = new String[] { "loc_id" };
        return DatabaseManager.getInstance().hasRows(table, selection, columns);

    }
}
