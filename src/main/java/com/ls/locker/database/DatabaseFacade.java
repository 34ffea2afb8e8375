package com.ls.locker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Process-wide singleton around one shared SQLite connection, kept by reference count: every
 * open() must be paired with exactly one close().
 */
public class DatabaseFacade {
	private static DatabaseFacade instance;
	public static final String TAG = DatabaseFacade.class.getSimpleName();

	private final Context context;

	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	private int openCounter = 0;

	private DatabaseFacade(Context theContext) {
		this.context = theContext;
	}

	/**
	 * The first context passed is kept for the facade's whole lifetime; contexts passed by later
	 * calls are ignored.
	 */
	public static synchronized DatabaseFacade instance(Context theContext) {
		if (instance == null) {
			instance = new DatabaseFacade(theContext);
		}
		return instance;
	}

	/**
	 * version of the open database
	 */
	public int getDatabaseVersion() {
		return db.getVersion();
	}

	/**
	 * Requires instance(Context) to have run at least once; throws otherwise.
	 */
	public static DatabaseFacade instance() {
		if (instance == null) {
			throw new IllegalStateException(
					"Called method on uninitialized database facade");
		}
		return instance;
	}

	/**
	 * begin transaction
	 */
	public void beginTransactions() {
		// Transaction calls act on the connection from open(), so use them only between open() and
		// close(), pairing each begin with an end.
		db.beginTransaction();
	}

	/**
	 * set transaction as successful
	 */
	public void setTransactionSuccesfull() {
		db.setTransactionSuccessful();
	}

	/**
	 * end transaction
	 */
	public void endTransactions() {
		db.endTransaction();
	}

	/**
	 * Only the first open creates the helper and connection; nested opens just count. The counter
	 * rises even if opening throws, so the caller's close() still balances it.
	 */
	public synchronized DatabaseFacade open() throws SQLException {
		try {
			if (openCounter == 0) {
				dbHelper = new DatabaseHelper(context);
				db = dbHelper.getWritableDatabase();
			}
		} finally {
			openCounter++;
		}
		return this;
	}

	public synchronized void close() {
		try {
			// Only the last outstanding close releases the connection and helper.
			if (openCounter == 1) {
				db.close();
				dbHelper.close();
			}
		} finally {
			openCounter--;
			// More closes than opens throw here, after the counter has already been decremented.
			if (openCounter < 0) {
				throw new RuntimeException("datbase is already closed");
			}
		}
	}

	/**
	 * check if record exists in the table
	 * 
	 * @return true if contains, false otherwise
	 */
	public boolean containsRecord(String theTable, String theWhereClause,
			String[] theColumns) {
		boolean contains = false;
		// A distinct query; any matching row makes the result true. The where clause is used
		// exactly as given, with no bound arguments.
		Cursor cursor = db.query(true, theTable, theColumns, theWhereClause,
				null, null, null, null, null);

		if (cursor.getCount() > 0) {
			contains = true;
		}
		cursor.close();
		return contains;
	}

	/**
	 * save given data to the table
	 * 
	 * @return the row id of the inserted row
	 */
	public long save(String theTable, ContentValues theValues) {
		long id = db.insert(theTable, null, theValues);
		return id;
	}

	/**
	 * remove records matching the clause from the table
	 */
	public void remove(String theTable, String whereClause) {
		delete(theTable, whereClause);
	}

	/**
	 * update records
	 * 
	 * @return the number of updated rows
	 */
	public int update(String theTable, String theWhereClause,
			ContentValues theValues) {
		int id = db.update(theTable, theValues, theWhereClause, null);
		return id;
	}

	/**
	 * delete records from database table
	 * 
	 * @return the number of deleted rows
	 */
	public int delete(String theTable, String theWhereClause) {
		return db.delete(theTable, theWhereClause, null);
	}

	/**
	 * get all records from table that satify the given condition as cursor
	 */
	public Cursor getAllRecords(String theTable, String[] theColumns,
			String theSelection) {
		// The caller owns the returned cursor and must close it.
		Cursor cursor = db.query(true, theTable, theColumns, theSelection,
				null, null, null, null, null);
		return cursor;
	}

	/**
	 * get all records from table that satify the given condition as cursor
	 */
	public Cursor getAllRecords(String theTable, String[] theColumns,
			String theSelection, String theOrderBy) {
		Cursor cursor = db.query(true, theTable, theColumns, theSelection,
				null, null, null, theOrderBy, null);
		return cursor;
	}

	/**
	 * get all records from table that satify the given condition as cursor
	 */
	public Cursor getAllRecords(String theTable, String[] theColumns,
			String theSelection, String theOrderBy, String theLimit) {
		Cursor cursor = db.query(true, theTable, theColumns, theSelection,
				null, null, null, theOrderBy, theLimit);
		return cursor;
	}

	/**
	 * get all records that satisfy the given raw query as cursor
	 */
	public Cursor getAllRecords(String theQuery, String[] theSelectionArgs) {
		Cursor cursor = db.rawQuery(theQuery, theSelectionArgs);
		return cursor;
	}

	public Cursor getSituaion(long theSessionId) {
		Cursor cursor = null;
		// The id is a long, so concatenating it into the clause needs no quoting.
		cursor = db.query(true, "table_situations", null,
				"_id" + "="
						+ theSessionId, null, null, null, null, null);
		return cursor;
	}

	/**
	 * check if table exist
	 * 
	 * @param tableName
	 * @return true if table exists, false otherwise
	 */
	public boolean tableExists(String tableName) {
		// Matches the exact table name in sqlite_master; any returned row counts as existing.
		Cursor cursor = db.rawQuery(
				"select DISTINCT tbl_name from sqlite_master where tbl_name = '"
						+ escapeQuotes(tableName) + "'", null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					return true;
				}
			} finally {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * drop a table <br>
	 * <b>CAUTION:</b> Uses "drop table if exists"
	 * 
	 * @param theTableName
	 */
	public void dropTable(String theTableName) {
		// Dropping a table that does not exist is not an error.
		db.execSQL("drop table if exists " + "'" + escapeQuotes(theTableName) + "'" + ";");

	}

	// doubles single quotes so the value stays inside its quoted literal
	private static String escapeQuotes(String theValue) {
		// A null name becomes the text "null" rather than throwing. Example: it's becomes it''s.
		return String.valueOf(theValue).replace("'", "''");
	}
}
