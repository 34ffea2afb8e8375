package com.ls.locker.domain.location;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseFacade;

import java.util.ArrayList;
import java.util.List;

/** The Class CellsToLocationDao. */
public class CellsToLocationDao {

    /** The log tag. */
    public static final String TAG = CellsToLocationDao.class.getName();

    static DatabaseFacade getFacade() {
        return DatabaseFacade.instance();
    }

    /**
     * Gets the location name of a cell.
     *
     * @param theCellId The cell id
     * @return the location name that is bound to specified cell id
     */
    static String getLocationNameOfCell(final long theCellId) {
        String name = null;
        Cursor cursor = null;
        try {
            // No ordering is given, so a cell bound to several locations yields the name from
            // whichever row comes first. An unbound cell gives null.
            final String query = "select L.name from x_table_locations L inner join x_table_cells_to_location CTL on L._id = CTL.loc_id where CTL.cell_id=?";
            cursor = getFacade().getAllRecords(query, new String[]{String.valueOf(theCellId)});
            final boolean moveToFirst = cursor.moveToFirst();
            if (moveToFirst) {
                final int indexName = cursor.getColumnIndex("name");
                name = cursor.getString(indexName);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Gets the location id of a cell.
     *
     * @param theCellId The cell id
     * @return the location id that is bound to specified cell id
     */
    static long getLocationIdOfCell(final long theCellId) {
        // 0 is returned when the cell is bound to no location.
        long locationId = 0L;
        Cursor cursor = null;
        try {
            final String query = "select L._id from x_table_locations L inner join x_table_cells_to_location CTL on L._id = CTL.loc_id where CTL.cell_id=?";
            cursor = getFacade().getAllRecords(query, new String[]{String.valueOf(theCellId)});
            final boolean moveToFirst = cursor.moveToFirst();
            if (moveToFirst) {
                // The column selected as L._id is looked up as "_id".
                final int indexID = cursor.getColumnIndex("_id");
                locationId = cursor.getLong(indexID);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return locationId;
    }

    /**
     * Gets cells ids of the location.
     *
     * @param theLocationId the the location id
     * @return the cell ids or empty list
     */
    public static List<Long> getCellsOfLocation(final long theLocationId) {
        final List<Long> cellIdsList = new ArrayList<Long>();
        Cursor cursor = null;
        try {
            // The location id is appended as a number. An unknown location gives an empty list,
            // not null.
            final String whereClause = "loc_id=" + theLocationId;
            cursor = getFacade().getAllRecords("x_table_cells_to_location", new String[]{"cell_id"}, whereClause);
            boolean moveToFirst = cursor.moveToFirst();
            while (moveToFirst) {
                final long cellId = CellsToLocationDao.getData(cursor);
                cellIdsList.add(cellId);
                moveToFirst = cursor.moveToNext();
            }
            return cellIdsList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes all records bound to location
     *
     * @param theLocationId id of the location
     *
     * @return number of deleted rows
     */
    static int deleteDataByLocation(final long theLocationId) {
        // Removes only the bindings. The cell and location rows stay in their own tables.
        final String whereClause = "loc_id=" + theLocationId;
        return getFacade().delete("x_table_cells_to_location", whereClause);
    }

    /**
     * Delete specified binding between cell and location
     *
     * @param theLocationId id of location
     * @param theCellId id of cell
     *
     * @return number of deleted rows
     */
    static int deleteData(final long theLocationId, final long theCellId) {
        // Removes only the binding between this pair. Other locations of the same cell are kept.
        final String whereClause = "cell_id=" + theCellId + " and loc_id=" + theLocationId;
        return getFacade().delete("x_table_cells_to_location", whereClause);
    }

    /**
     * Save data.
     *
     * @param theLocationId the the location id
     * @param theCellId the the cell id
     * @return id of new record
     */
    static long saveData(final long theLocationId, final long theCellId) {
        // Inserts without checking for an existing pair, so repeated calls can bind the same cell
        // twice. containsData(long, long) reports whether the pair exists.
        final ContentValues values = new ContentValues();
        values.put("loc_id", theLocationId);
        values.put("cell_id", theCellId);
        return getFacade().save("x_table_cells_to_location", values);
    }

    /**
     * Gets id of cell binded to location at current cursor position.
     *
     * @param theCursor the the cursor
     * @return the data at current cursor position
     */
    static long getData(final Cursor theCursor) {
        // The cursor must include cell_id and be positioned on a row.
        final int indexId = theCursor.getColumnIndex("cell_id");
        final long id = theCursor.getLong(indexId);
        return id;
    }

    /**
     * Checks weather specified cell and location is binded with each other.
     *
     * @param theLocationId the the location id
     * @param theCellId the the cell id
     * @return true, if binding exists
     */
    static boolean containsData(final long theLocationId, final long theCellId) {
        final String whereClause = "cell_id=" + theCellId + " and loc_id=" + theLocationId;
        // The projected column does not affect the result. Only the presence of a matching row
        // matters.
        return getFacade().containsRecord("x_table_cells_to_location", whereClause, new String[]{"loc_id"});
    }

    /**
     * Checks weather specified cell is binded to any location
     *
     * @param theCellId the the cell id
     * @return true, if specified cell bound to any location
     */
    static boolean containsData(final long theCellId) {
        final String whereClause = "cell_id=" + theCellId;
        // True when the cell has at least one binding, whichever location it is.
        return getFacade().containsRecord("x_table_cells_to_location", whereClause, new String[]{"loc_id"});
    }
}
