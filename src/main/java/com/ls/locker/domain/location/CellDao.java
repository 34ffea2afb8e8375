package com.ls.locker.domain.location;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseFacade;

import java.util.ArrayList;
import java.util.List;

/** The Class CellDao. */
public class CellDao {

    /** The log tag. */
    public static final String TAG = CellDao.class.getName();

    /**
     * Each DAO call fetches the facade through DatabaseFacade.instance() instead of holding a
     * reference.
     */
    static DatabaseFacade getFacade() {
        return DatabaseFacade.instance();
    }

    /**
     * Gets the cell by its id.
     *
     * @param theId the the id
     * @return the cell
     */
    static Cell get(final long theId) {
        Cell cell = null;
        Cursor cursor = null;
        try {
            // The id is appended as a number. A missing row gives a null result rather than an
            // error.
            final String whereClause = "_id=" + theId;
            // The projection must list every column getData reads, because getColumnIndex gives -1
            // for an absent column.
            cursor = getFacade().getAllRecords("x_table_cells", new String[]{"_id", "cid", "lac", "mcc", "mnc", "used"}, whereClause);
            final boolean firstFound = cursor.moveToFirst();
            if (firstFound) {
                cell = getData(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cell;
    }

    /**
     * Gets the cell with the same mcc, mnc, cid, lac.
     *
     * @param theCell the the cell
     * @return the cell or null if the specified cell wasn't found
     */
    static Cell get(final Cell theCell) {
        Cell cell = null;
        Cursor cursor = null;
        try {
            // Matches on all four identifiers and ignores the id and used flag. If several rows
            // match, only the first is returned.
            final String whereClause = "cid=" + theCell.getCid() + " and lac=" + theCell.getLac() + " and mcc="
                    + theCell.getMcc() + " and mnc=" + theCell.getMnc();
            cursor = getFacade().getAllRecords("x_table_cells", new String[]{"_id", "cid", "lac", "mcc", "mnc", "used"}, whereClause);
            final boolean firstFound = cursor.moveToFirst();
            if (firstFound) {
                cell = getData(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cell;
    }

    /**
     * Gets cells of the location.
     *
     * @param theLocationId the the location id
     * @return the cells by location
     */
    static List<Cell> getCellsByLocation(final long theLocationId) {
        final List<Cell> cellsList = new ArrayList<Cell>();
        Cursor cursor = null;
        try {
            // The location id is bound as a parameter. Column order differs from the other
            // queries, which is harmless because getData looks columns up by name.
            final String query = "select _id, cid, mcc, mnc, lac, used from x_table_cells tc inner join x_table_cells_to_location ctl on tc._id = ctl.cell_id where ctl.loc_id=?";
            cursor = getFacade().getAllRecords(query, new String[]{String.valueOf(theLocationId)});
            boolean moveToFirst = cursor.moveToFirst();
            while (moveToFirst) {
                final Cell cell = CellDao.getData(cursor);
                cellsList.add(cell);
                moveToFirst = cursor.moveToNext();
            }
            // Returning inside try still runs finally, so the cursor is closed after the list is
            // built.
            return cellsList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Gets all cells.
     *
     * @return cells
     */
    static List<Cell> getAll() {
        final List<Cell> cellsList = new ArrayList<Cell>();
        Cursor cursor = null;
        try {
            // A null where clause selects every row.
            final String whereClause = null;
            cursor = getFacade().getAllRecords("x_table_cells", new String[]{"_id", "cid", "lac", "mcc", "mnc", "used"}, whereClause);
            boolean moveToFirst = cursor.moveToFirst();
            while (moveToFirst) {
                final Cell cell = CellDao.getData(cursor);
                cellsList.add(cell);
                moveToFirst = cursor.moveToNext();
            }
            return cellsList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Checks if is contains specified cell.
     *
     * @param theCell the cell which presence in db should be checked.
     * @return true only when db contains cell with such lac, cid, mcc, mnc. Id of cell is ignored.
     */
    static boolean contains(final Cell theCell) {
        // Uses the same matching rule as get(Cell), so the two agree on whether a cell is present.
        final String whereClause = "cid=" + theCell.getCid() + " and lac=" + theCell.getLac() + " and mcc="
                + theCell.getMcc() + " and mnc=" + theCell.getMnc();
        return getFacade().containsRecord("x_table_cells", whereClause, new String[]{"_id"});
    }

    /**
     * Contains data.
     *
     * @param theId the the id
     * @return true, if successful
     */
    static boolean containsData(final long theId) {
        final String whereClause = "_id=" + theId;
        return getFacade().containsRecord("x_table_cells", whereClause, new String[]{"_id"});
    }

    /**
     * Save data.
     *
     * @param theCell the the cell
     * @return id of new record
     */
    static long saveData(final Cell theCell) {
        // Inserts without checking for an equal cell. contains(Cell) reports whether one already
        // exists.
        final int cid = theCell.getCid();
        final int mnc = theCell.getMnc();
        final int mcc = theCell.getMcc();
        final int lac = theCell.getLac();
        final boolean used = theCell.isUsed();
        final ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("mnc", mnc);
        values.put("mcc", mcc);
        values.put("lac", lac);
        // used is stored as 1 or 0. getData reads back true only for exactly 1.
        values.put("used", used ? 1 : 0);
        final long recordId = getFacade().save("x_table_cells", values);
        // The passed cell is changed: its id becomes the value returned by save.
        theCell.setId(recordId);
        return recordId;
    }

    /**
     * Update data.
     *
     * @param theCell the the cell
     * @return updated rows number
     */
    static int updateData(final Cell theCell) {
        // The row is chosen by id alone. All four identifiers and used are overwritten with the
        // cell's current values.
        final long id = theCell.getId();
        final int cid = theCell.getCid();
        final int mnc = theCell.getMnc();
        final int mcc = theCell.getMcc();
        final int lac = theCell.getLac();
        final boolean used = theCell.isUsed();
        final ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("mnc", mnc);
        values.put("mcc", mcc);
        values.put("lac", lac);
        values.put("used", used ? 1 : 0);
        final String whereClause = "_id=" + id;
        return getFacade().update("x_table_cells", whereClause, values);
    }

    /**
     * Delete data.
     *
     * @param theId the the id
     * @return deleted rows number
     */
    static int deleteData(final long theId) {
        final String whereClause = "_id=" + theId;
        return getFacade().delete("x_table_cells", whereClause);
    }

    /**
     * Gets the data.
     *
     * @param theCursor the the cursor
     * @return the data
     */
    static Cell getData(final Cursor theCursor) {
        // Reads the row at the cursor's current position, so the caller must have moved the cursor
        // onto a row first.
        final int indexId = theCursor.getColumnIndex("_id");
        final int indexCid = theCursor.getColumnIndex("cid");
        final int indexUsed = theCursor.getColumnIndex("used");
        final int indexLac = theCursor.getColumnIndex("lac");
        final int indexMcc = theCursor.getColumnIndex("mcc");
        final int indexMnc = theCursor.getColumnIndex("mnc");
        final long id = theCursor.getLong(indexId);
        final int cid = theCursor.getInt(indexCid);
        final int mcc = theCursor.getInt(indexMcc);
        final int mnc = theCursor.getInt(indexMnc);
        final int lac = theCursor.getInt(indexLac);
        // Any stored value other than 1 reads as false.
        final boolean used = theCursor.getInt(indexUsed) == 1;
        final Cell cell = new Cell();
        cell.setId(id);
        cell.setCid(cid);
        cell.setMcc(mcc);
        cell.setMnc(mnc);
        cell.setLac(lac);
        cell.setUsed(used);
        return cell;
    }
}
