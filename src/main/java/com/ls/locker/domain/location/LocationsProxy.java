/*
 * Gives the rest of the app one entry point for locations, cells, cell-to-location links and the
 * cell log. Each public method opens the shared DatabaseFacade, calls the DAO methods and closes
 * the facade in a finally block, so it is closed even when a DAO call throws. Reads combine
 * tables: getLocations and getLocation attach the cells of each location, and getCellLogs fills in
 * the location name of each log entry. Because each method opens and closes the facade on its own,
 * two calls to this class share no open session.
 */
package com.ls.locker.domain.location;

import com.ls.locker.database.DatabaseFacade;
import com.ls.locker.domain.situationhandling.LocationLinksDAO;
import com.ls.model.Proxy;

import java.util.List;

public class LocationsProxy extends Proxy {

	public static final String NAME = "locations.proxy";

	public LocationsProxy() {
		super(NAME);
	}

	public void addLocation(Location theLocation) {
		getFacade().open();
		try {
			LocationDao.saveData(theLocation);
		}finally{
			getFacade().close();
		}
	}

	/**
	 * Returns the location's id; for an unsaved location the id returned by saveData is first
	 * stored on the object.
	 */
	public long saveLocation(Location theLocation) {
		getFacade().open();
		try {
			LocationDao.updateData(theLocation);
			if (!theLocation.wasSaved()) {
				long id = LocationDao.saveData(theLocation);
				theLocation.setId(id);
			} else {
				LocationDao.updateData(theLocation);
			}	
			return theLocation.getId();
		}finally{
			getFacade().close();
		}
	}

	/**
	 * Removes the location row, then its cell links and its location links, all while the facade
	 * is open once.
	 */
	public void removeLocation(long theId) {
		getFacade().open();
		try {
			LocationDao.deleteData(theId);
			CellsToLocationDao.deleteDataByLocation(theId);
			LocationLinksDAO.removeLocationLinkByLocationId(theId);
		}finally{
			getFacade().close();
		}
	}

	public void addCellToLocation(long theLocationId, long theCellId) {
		getFacade().open();
		try {
			// Skips the insert when the pair already exists, so repeated calls leave a single
			// link.
			if (!CellsToLocationDao.containsData(theLocationId, theCellId)) {
				CellsToLocationDao.saveData(theLocationId, theCellId);
			}
		}finally{
			getFacade().close();
		}

	}
	
	public void addCellToLocationReplacingOld(long theLocationId, long theCellId) {
		getFacade().open();
		try {
			// Deletes each link the cell still has, one per pass, using the location reported for
			// it. If a delete removes nothing, the loop stops, so it cannot spin forever on a link
			// it fails to remove; the new link is saved either way.
			while (CellsToLocationDao.containsData(theCellId)) {
				// delete old association
				long loc_id = CellsToLocationDao.getLocationIdOfCell(theCellId);
				if (CellsToLocationDao.deleteData(loc_id, theCellId) == 0) {
					break;
				}
			}
			// create new
			CellsToLocationDao.saveData(theLocationId, theCellId);
		}finally{
			getFacade().close();
		}

	}

	public void removeCellFromLocation(long theLocationId, long theCellId) {
		getFacade().open();
		try {
			CellsToLocationDao.deleteData(theLocationId, theCellId);
		}finally{
			getFacade().close();
		}
	}

	public List<Location> getLocations() {
		getFacade().open();
		try {
			List<Location> result = LocationDao.getAll();
			for (Location location : result) {
				if (location != null) {
					long locationId = location.getId();
					List<Cell> cells = CellDao.getCellsByLocation(locationId);
					location.addCells(cells);
				}
			}
			return result;
		}finally{
			getFacade().close();
		}
	}

	public Location getLocation(long theId) {
		getFacade().open();
		try {
			Location result = LocationDao.get(theId);
			// A missing id returns null before any cell query runs.
			if (result == null) {
				return null;
			}
			long locationId = result.getId();
			List<Cell> cells = CellDao.getCellsByLocation(locationId);
			result.addCells(cells);
			return result;
		}finally{
			getFacade().close();
		}
	}
	
	public Location getCurrentLocation(long theCellId) {
		getFacade().open();
		try {
			long locationId = CellsToLocationDao.getLocationIdOfCell(theCellId);
			// Gives null when the cell's location is missing or inactive, since getActive filters
			// on the active flag.
			Location result = LocationDao.getActive(locationId);
			return result;
		}finally{
			getFacade().close();
		}
	}
	
	public Cell getCell(long theId) {
		getFacade().open();
		try {
			Cell result = CellDao.get(theId);
			return result;
		}finally{
			getFacade().close();
		}
	}
	
	public Location getLocation(String name) {
		getFacade().open();
		try {
			Location result = LocationDao.get(name);
			return result;
		}finally{
			getFacade().close();
		}
	}

	public long logCell(Cell theCell) {
		getFacade().open();
		try {
			long cellId;
			// Reuses the id of a stored cell that matches theCell; otherwise saves theCell and
			// reads its id back from the object.
			Cell cell = CellDao.get(theCell);
			// save cell
			if (cell == null) {
				CellDao.saveData(theCell);
				cellId = theCell.getId();
			} else {
				cellId = cell.getId();
			}

			// update log
			CellLog cellLog = new CellLog();

			cellLog.setCellId(cellId);
			// Every call adds a new log entry stamped with the current wall-clock time in
			// milliseconds, even for a cell already stored.
			cellLog.setTimestamp(System.currentTimeMillis());

			CellLogDao.saveData(cellLog);
			return cellId;
		}finally{
			getFacade().close();
		}
	}

	public CellLog getLogCell(long id) {
		getFacade().open();
		try {
			return CellLogDao.get(id);
		}finally{
			getFacade().close();
		}
	}

	public void clearOldLogs() {
	}

	public List<CellLog> getCellLogs() {
		getFacade().open();
		try {
			List<CellLog> result = CellLogDao.getLast20();
			// Each entry costs one more lookup, to find the name of the location its cell is
			// linked to.
			for (CellLog cellLog : result) {
				String ln = CellsToLocationDao.getLocationNameOfCell(cellLog
						.getCellId());
				cellLog.setLocationName(ln);
			}
			return result;
		}finally{
			getFacade().close();
		}
	}

	static DatabaseFacade getFacade() {
		return DatabaseFacade.instance();
	}
}
