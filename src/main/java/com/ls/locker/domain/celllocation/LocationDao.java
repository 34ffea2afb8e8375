/*
 * Maps rows of x_table_locations to Location objects and back through the shared DatabaseManager
 * singleton. The finders by id, by name, by id restricted to active rows, and for all rows share
 * cursorToLocation, and each closes its cursor in a finally block. The active flag is written as 1
 * or 0 and read back as true only for 1. Like the other DAOs here it never opens the database
 * itself.
 */
package com.ls.locker.domain.celllocation;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {

    public static final String TAG = LocationDao.class.getSimpleName();

    /**
     * Inserts name and active only; the row id from insertRow is returned but not set on location.
     */
    static long insertLocation(Location location){

        String name = location.getName();
        boolean active = location.isActive();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("active", active ? 1:0);

        long id = DatabaseManager.getInstance().insertRow("x_table_locations", values);

        return id;
    }

    /**
     * Returns the location with this _id, without its cells, or null.
     */
    static Location findLocationById(long id) {
        String table = "x_table_locations";
        String[] columns = new String[] { "_id"
                , "name"
                , "active" };
        String selection = "_id=" + id;

        Location location = null;
        Cursor cursor = null;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            cursor = dbm.queryTable(table, columns, selection);
            if(cursor.moveToFirst()) {
                location = cursorToLocation(cursor);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return location;
    }

    /**
     * Cells are not loaded here, so the returned Location has an empty cell list.
     */
    private static Location cursorToLocation(Cursor cursor) {

        int idIndex = cursor.getColumnIndex("_id");
        int nameIndex = cursor.getColumnIndex("name");
        int activeIndex = cursor.getColumnIndex("active");

        long id = cursor.getLong(idIndex);
        String name = cursor.getString(nameIndex);
        boolean active = 1 == cursor.getInt(activeIndex);

        Location location = new Location();
        location.setId(id);
        location.setName(name);
        location.setActive(active);

        return location;
    }


    /**
     * Returns the first location whose name matches exactly, or null; for example O'Hara is
     * searched as name='O''Hara'.
     */
    static Location findLocationByName(String locationName) {
        String selection;
        // quotes are doubled so the name stays a single SQL literal
        selection = "name='" + String.valueOf(locationName).replace("'", "''") +"'";
        String table = "x_table_locations";
        String[] columns = new String[] { "_id"
                , "name"
                , "active" };
        Location location = null;
        Cursor cursor = null;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            cursor = dbm.queryTable(table, columns, selection);
            if(cursor.moveToFirst()) {
                location = cursorToLocation(cursor);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return location;
    }

    /**
     * No filter or sort order is given, so every row comes back in the order the database yields;
     * an empty table gives an empty list.
     */
    static List findAllLocations() {
        Cursor cursor = null;
        List list = new ArrayList();
        try {
            String table = "x_table_locations";
            String[] columns = new String[] { "_id"
                    , "name"
                    , "active" };
            String selection = null;
            cursor = DatabaseManager.getInstance().queryTable(table, columns, selection);
            boolean b = cursor.moveToFirst();
            while(b){
                Location loc = cursorToLocation(cursor);
                list.add(loc);
                b = cursor.moveToNext();
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Overwrites name and active of the row whose _id equals the location's id and returns the
     * number of rows changed.
     */
    static int updateLocation(Location location){

        long loc_id = location.getId();
        String name = location.getName();
        boolean active = location.isActive();

        String table = "x_table_locations";
        String whereClause = "_id=" + loc_id;
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("active", active ? 1:0);
        int updatedRows = DatabaseManager.getInstance().updateRows(table, whereClause, values);
        return updatedRows;
    }

    /**
     * Returns the location only if its _id is loc_id and its active flag is 1; a missing or
     * inactive location gives null.
     */
    static Location findActiveLocation(long loc_id){

        String table = "x_table_locations";
        String[] columns = new String[] { "_id"
                , "name"
                , "active" };
        String selection = "active" +
                "=1 and " +
                "_id" +
                "=" + loc_id;

        Location location = null;
        Cursor cursor = null;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            cursor = dbm.queryTable(table, columns, selection);
            if(cursor.moveToFirst()) {
                location = cursorToLocation(cursor);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return location;
    }

    /**
     * Deletes only the location row; its links and trigger rows must be removed separately, as
     * LocationManager.deleteLocation does.
     */
    static int deleteLocation(long location_id){

        String table = "x_table_locations";
        String whereClause = "_id=" + location_id;
        int deletedRows = DatabaseManager.getInstance().deleteRows(table, whereClause);
        return deletedRows;
    }
}
