/*
 * Reads and writes rows of x_table_cells through the shared DatabaseManager singleton and turns
 * each row into a Cell via cursorToCell. Lookups go by row id, by an exact match on cid, lac, mcc
 * and mnc, or by location through the x_table_cells_to_location link table. Single-row finders
 * return null when nothing matches, and each query closes its cursor in a finally block. No method
 * here opens the database, so callers such as LocationManager must open and close it around these
 * calls.
 */
package com.ls.locker.domain.celllocation;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class CellDao {

    public static final String TAG = CellDao.class.getName();

    /**
     * Returns the cell whose _id equals id, or null when no row has it; only the first cursor row
     * is read.
     */
    static Cell findCellById(long id) {
        String table = "x_table_cells";
        String[] columns = new String[] { "_id"
            , "cid"
            , "lac"
            , "mcc"
            , "mnc"
            , "used" };
        String selection = "_id=" + id;

        Cell cell = null;
        Cursor cursor = null;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            cursor = dbm.queryTable(table, columns, selection);
            if(cursor.moveToFirst()) {
                cell = cursorToCell(cursor);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return cell;
    }

    /**
     * Columns are found by name, so the cursor may hold them in any order but must contain all
     * six; used becomes true only when the stored value is exactly 1.
     */
    private static Cell cursorToCell(Cursor cursor) {

        int idIndex = cursor.getColumnIndex("_id");
        int cidIndex = cursor.getColumnIndex("cid");
        int usedIndex = cursor.getColumnIndex("used");

        int lacIndex = cursor.getColumnIndex("lac");
        int mccIndex = cursor.getColumnIndex("mcc");
        int mncIndex = cursor.getColumnIndex("mnc");

        long id = cursor.getLong(idIndex);
        int cid = cursor.getInt(cidIndex);

        int mcc = cursor.getInt(mccIndex);
        int mnc = cursor.getInt(mncIndex);
        int lac = cursor.getInt(lacIndex);

        boolean used = 1 == cursor.getInt(usedIndex);

        Cell cell = new Cell();
        cell.setId(id);
        cell.setCid(cid);
        cell.setMcc(mcc);
        cell.setMnc(mnc);
        cell.setLac(lac);
        cell.setUsed(used);
        return cell;
    }

    /**
     * Matches on cid, lac, mcc and mnc together and ignores the given cell's id and used flag.
     * Returns a new Cell built from the first matching row, or null.
     */
    static Cell findCellByInfo(Cell cell) {
        String table = "x_table_cells";
        String[] columns = new String[] { "_id"
                , "cid"
                , "lac"
                , "mcc"
                , "mnc"
                , "used" };
        String selection = "cid=" + cell.getCid() +
                " and " +
                "lac=" + cell.getLac() +
                " and " +
                "mcc=" + cell.getMcc() +
                " and " +
                "mnc=" + cell.getMnc();

        Cell _cell = null;
        Cursor cursor = null;
        try {
            DatabaseManager dbm = DatabaseManager.getInstance();
            cursor = dbm.queryTable(table, columns, selection);
            if(cursor.moveToFirst()) {
                _cell = cursorToCell(cursor);
            }
        } finally {
            if(cursor != null)
                cursor.close();
        }
        return _cell;
    }

    /**
     * Stores used as 1 or 0, then copies the id returned by insertRow into the passed cell as well
     * as returning it.
     */
    static long insertCell(Cell cell){
        int cid = cell.getCid();
        int mnc = cell.getMnc();
        int mcc = cell.getMcc();
        int lac = cell.getLac();
        boolean used = cell.isUsed();

        ContentValues values = new ContentValues();
        values.put("cid", cid);
        values.put("mnc", mnc);
        values.put("mcc", mcc);
        values.put("lac", lac);
        values.put("used", used ? 1:0);


        long id = DatabaseManager.getInstance().insertRow("x_table_cells", values);
        cell.setId(id);
        return id;
    }

    /**
     * Collects every cell joined to location_id through the link table, with the id bound as a
     * query argument; the list is empty when the location has no cells.
     */
    static List findCellsByLocation(long location_id){

        List list = new ArrayList();
        Cursor cursor = null;
        try {
            String sql = "select _id, cid, mcc, mnc, lac, used" +
                    " from x_table_cells tc" +
                    " inner join x_table_cells_to_location ctl on tc._id = ctl.cell_id" +
                    " where ctl.loc_id=?";
            cursor = DatabaseManager.getInstance().rawQuery(sql,
                    new String[] { String.valueOf(location_id) });
            boolean b = cursor.moveToFirst();
            while(b) {
                Cell cl = cursorToCell(cursor);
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
