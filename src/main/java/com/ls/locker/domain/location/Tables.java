/*
 * Holds the table and column names used by the location DAOs, one nested class per table, so
 * queries and ContentValues keys use the same strings. Location, Cells and CellLog use _id as
 * their id column. CellsToLocation links a location id to a cell id and has no id column of its
 * own.
 */
package com.ls.locker.domain.location;

public class Tables {

	public final static class Location {

		public final static String NAME = "x_table_locations";
		public final static String COLUMN_ID = "_id";
		public final static String COLUMN_NAME = "name";
		public final static String COLUMN_ACTIVE = "active";

	}

	public final static class Cells {

		public final static String NAME = "x_table_cells";
		public final static String COLUMN_ID = "_id";
		public final static String COLUMN_MCC = "mcc";
		public final static String COLUMN_MNC = "mnc";
		public final static String COLUMN_LAC = "lac";
		public final static String COLUMN_CID = "cid";
		public final static String COLUMN_USED = "used";

	}

	public final static class CellsToLocation {

		public final static String NAME = "x_table_cells_to_location";
		/**
		 * location id
		 */
		public final static String COLUMN_LOC_ID = "loc_id";
		/**
		 * cell id
		 */
		public final static String COLUMN_CELL_ID = "cell_id";

	}
	
	public final static class CellLog {
		
		public final static String NAME="x_table_cell_log";
		public final static String COLUMN_ID = "_id";
		public final static String COLUMN_CID = "cell_id";
		public final static String COLUMN_TIMESTAMP="timestamp";
		
	}

}
