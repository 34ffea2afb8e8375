/*
 * Public entry point for cells, locations, their links and the cell log: each static method opens
 * the DatabaseManager singleton, calls the package-private DAOs and closes it in a finally block,
 * so callers never open the database themselves. Reads return Locations with their linked cells
 * attached and recent log entries labelled with location names. Saving a cell keeps one row per
 * cid, lac, mcc and mnc combination and adds a log entry on every save.
 */
package com.ls.locker.domain.celllocation;

import android.content.ContentValues;

import com.ls.locker.database.DatabaseManager;
import com.ls.text.SimpleTextSource;

import java.util.Iterator;
import java.util.List;

public final class LocationManager extends SimpleTextSource {

    public LocationManager() {
        super("locations.proxy");
    }

    /**
     * If a stored cell has the same four network values its id is reused; otherwise this cell is
     * inserted, which also sets its id. Either way a log row with the current time is added, so
     * saving the same cell twice gives one cell row and two log rows.
     */
    public static long saveCell(Cell cell) {

        long cellId = 0;
        DatabaseManager.getInstance().open();
        try {
            Cell _cell = CellDao.findCellByInfo(cell);
            if(_cell == null) {
                CellDao.insertCell(cell);
                cellId = cell.getId();
            } else {
                cellId = _cell.getId();
            }

            CellLog cellLog = new CellLog();
            cellLog.setCellId(cellId);
            cellLog.setTimestamp(System.currentTimeMillis());
            CellLogDao.insertCellLog(cellLog);

        } finally {
            DatabaseManager.getInstance().close();
        }
        return cellId;
    }

    /**
     * A location without an id is inserted and given the new row id; one with an id has its row
     * updated. Returns the location's id after the save.
     */
    public static long saveLocation(Location location) {

        DatabaseManager.getInstance().open();
        try {


            LocationDao.updateLocation(location);


            if(!location.hasId()){
                long id = LocationDao.insertLocation(location);
                location.setId(id);
            } else {
                LocationDao.updateLocation(location);
            }
            return location.getId();

        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * Returns the location with this exact name, without its cells, or null.
     */
    public static Location findLocationByName(String locationName){

        DatabaseManager.getInstance().open();
        try {
            Location location = null;
            location = LocationDao.findLocationByName(locationName);
            return location;

        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * Loads all locations and then runs one query per location to attach its linked cells; null
     * entries are skipped.
     */
    public static List getAllLocations(){

        DatabaseManager.getInstance().open();
        try {
            List locations = LocationDao.findAllLocations();
            Iterator iter = locations.iterator();
            while(iter.hasNext()){
                Location loc = (Location) iter.next();
                if(loc != null) {
                    List cells = CellDao.findCellsByLocation(loc.getId());
                    loc.addCells(cells);
                }
            }
            return locations;

        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * Removes the location row, every link of it to cells and its rows in
     * table_Xlocation_triggers; the cell rows and the cell log are left in place.
     */
    public static void deleteLocation(long location_id){

        DatabaseManager.getInstance().open();
        try {
            LocationDao.deleteLocation(location_id);
            CellLocationDao.deleteLinksByLocation(location_id);
            DatabaseManager dbm = DatabaseManager.getInstance();
            try {
                dbm.open();
                // Will delete from table_Xlocation_triggers where location_id = location_id;
                String condition = "location_id=" + location_id;
                dbm.deleteRows("table_Xlocation_triggers", condition);
            } finally {
                dbm.close();
            }
        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * The link is added only when this pair is not yet linked, so repeated calls leave a single
     * row.
     */
    public static void linkCellToLocation(long locationId, long cellId){

        DatabaseManager.getInstance().open();
        try {
            if(!CellLocationDao.hasCellLocationLink(locationId, cellId)) {
                CellLocationDao.insertCellLocationLink(locationId, cellId);
            }
        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * Returns the location with its linked cells attached, or null when the id is unknown.
     */
    public static Location getLocation(long id){

        DatabaseManager.getInstance().open();
        try {
            Location loc = LocationDao.findLocationById(id);
            if (loc == null) {
                return null;
            }
            List cells = CellDao.findCellsByLocation(loc.getId());
            loc.addCells(cells);
            return loc;

        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * Labels each of the up to 20 newest log entries with the name of the location its cell is
     * linked to; a cell without a location gets a null label.
     */
    public static List getRecentCellLogs() {

        DatabaseManager.getInstance().open();
        try {
            List cellLogs = CellLogDao.findRecentCellLogs();
            Iterator iter = cellLogs.iterator();
            while(iter.hasNext()){
                CellLog log = (CellLog) iter.next();
                String labelName = CellLocationDao.findLocationName(log.getCellId());
                log.setLabel(labelName);
            }
            return cellLogs;

        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * Every link of the cell to a stored location is removed. A link to locationId is then added
     * without checking whether one already exists.
     */
    public static void moveCellToLocation(long locationId, long cellId){

        DatabaseManager.getInstance().open();
        try {
            // Links are deleted one location at a time until none remain. The break ends the loop
            // when a found link cannot be deleted by pair, for example when its location row is
            // gone, so findLocationIdByCell returns 0 and the delete removes nothing.
            while(CellLocationDao.hasLinksForCell(cellId)) {
                long oldLocationId = CellLocationDao.findLocationIdByCell(cellId);
                if(CellLocationDao.deleteCellLocationLink(oldLocationId, cellId) == 0) {
                    break;
                }
            }
            CellLocationDao.insertCellLocationLink(locationId, cellId);
        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * Returns the cell's linked location only when it is active; null when the cell has no link or
     * the location is inactive.
     */
    public static Location getLocationForCell(long cellId){

        DatabaseManager.getInstance().open();
        try {

            Location location = LocationDao.findActiveLocation(CellLocationDao.findLocationIdByCell(cellId));
            return location;

        } finally {
            DatabaseManager.getInstance().close();
        }
    }

    /**
     * Removes the link for this pair; nothing changes when the pair is not linked.
     */
    public static void removeCellFromLocation(long locationId, long cellId){

        DatabaseManager.getInstance().open();
        try {
            CellLocationDao.deleteCellLocationLink(locationId, cellId);
        } finally {
            DatabaseManager.getInstance().close();
        }
    }

    /**
     * Replaces the situations tied to the location (table_Xlocation_triggers) with the given ids,
     * kept in list order; the first one is the location's default situation.
     */
    public static void setSituations(long locationId, List situationIds){

        DatabaseManager dbm = DatabaseManager.getInstance();
        dbm.open();
        try {
            // Every existing row for the location is removed first, so an empty list leaves the
            // location with no situations.
            dbm.deleteRows("table_Xlocation_triggers", "location_id=?",
                    new String[] { String.valueOf(locationId) });
            Iterator iter = situationIds.iterator();
            while(iter.hasNext()){
                ContentValues values = new ContentValues();
                values.put("location_id", locationId);
                // Each list element must be a Long; any other type throws ClassCastException.
                values.put("situation_id", (Long) iter.next());
                dbm.insertRow("table_Xlocation_triggers", values);
            }
        } finally {
            dbm.close();
        }
    }

    /**
     * Returns the cell with this id, or null when there is none.
     */
    public static Cell getCell(long id){

        DatabaseManager.getInstance().open();
        try {
            Cell cell = CellDao.findCellById(id);
            return cell;

        } finally {
            DatabaseManager.getInstance().close();
        }

    }

    /**
     * Returns the log entry with this id, without a label, or null when there is none.
     */
    public static CellLog getCellLog(long id){

        DatabaseManager.getInstance().open();
        try {
            CellLog cellLog = CellLogDao.findCellLogById(id);
            return cellLog;

        } finally {
            DatabaseManager.getInstance().close();
        }

    }
}
