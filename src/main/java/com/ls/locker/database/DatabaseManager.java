package com.ls.locker.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Process-wide facade over one shared SQLite connection. The connection is reference counted, so
 * every open() must be paired with exactly one close(). The query methods return cursors that the
 * caller must close.
 */
public class DatabaseManager {

	public static final String TAG = DatabaseManager.class.getSimpleName();
	
	private final Context context;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	private static DatabaseManager instance = null;

	/**
	 * Number of open() calls not yet matched by close(). It is read and changed only inside the
	 * synchronized open and close.
	 */
	private int openCount = 0;

	private DatabaseManager(final Context context) {
		this.context = context;
	}
	
	/**
	 * Returns the activated instance of the facade - created with
	 * {@link #getOrCreateInstance}.
	 * 
	 * @return The data base facade instance
	 * @throws IllegalStateException
	 *             in case the application tries to get the instance prior to
	 *             creating it by a call to {@link #getOrCreateInstance}.
	 */
	public static DatabaseManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
					"Called method on uninitialized database facade");
		}

		return instance;
	}

	/**
	 * Returns current database facade instance, creating it only if necessary.
	 * If it is the first time that this method is called, this is the way to
	 * create an instance for future calls to the {@link #getInstance} method.
	 * 
	 * @param context
	 *            The application's context.
	 * 
	 * @return The facade instance.
	 */
	public static synchronized DatabaseManager getOrCreateInstance(
			final Context context) {
		// Synchronized so that two concurrent first calls create only one instance. Only the
		// context from the first call is kept; later contexts are ignored.
		if (instance == null) {
			instance = new DatabaseManager(context);
		}

		return instance;
	}

	/**
	 * The where clause is used as given and no selection arguments are bound, so any values must
	 * already be written into the string.
	 */
	public final int deleteRows(final String table, final String whereClause) {
		return database.delete(table, whereClause, null);
	}

	/**
	 * Same as deleteRows, with the where clause's ? marks bound from whereArgs.
	 */
	public final int deleteRows(final String table, final String whereClause, final String[] whereArgs) {
		return database.delete(table, whereClause, whereArgs);
	}

	public final int updateRows(final String table,
			final String whereClause, final ContentValues cv) {
		return database.update(table, cv, whereClause, null);
	}

	public final long insertRow(final String table, final ContentValues cv) {
		return database.insert(table, null, cv);
	}

	public final Cursor querySituation(final long situationId) {
		return database.query(true, "table_situations", null, "_id=" + situationId, null, null, null, null, null);
	}
	
	public final Cursor rawQuery(final String query, final String[] params) {
		return database.rawQuery(query, params);
	}

	public final Cursor queryTable(final String table,
			final String[] columns, final String whereClause) {
		return database.query(true, table, columns, whereClause, null, null,
				null, null, null);
	}

	public final Cursor queryTableSorted(final String table,
			final String[] columns, final String orderBy, final String orderDirection) {
		return database.query(true, table, columns, null, null, null,
				null, orderBy, orderDirection);
	}
	
	public final boolean tableExists(final String table) {
		String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
	    Cursor cursor = database.rawQuery(query, new String[] { table });
	    if(cursor!=null) {
	        try {
	            if(cursor.getCount()>0) {
	                return true;
	            }
	        } finally {
	            cursor.close();
	        }
	    }
	    return false;
	}

	public final boolean hasRows(final String table,
			final String whereClause, final String[] columns) {
		Cursor cursor = database.query(true, table, columns, whereClause, null,
				null, null, null, null);

		// Unlike the other query methods, this one closes its own cursor because only the count is
		// returned.
		boolean hasResults = cursor.getCount() > 0;

		cursor.close();

		return hasResults;
	}

	public final void beginTransaction() {
		database.beginTransaction();
	}

	public final void dropTable(final String table) {
		database.execSQL("drop table if exists '" + table + "';");
	}

	public final void markTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	public final void endTransaction() {
		database.endTransaction();
	}

	/**
	 * Only the call that finds the count at 0 creates the helper and the writable connection;
	 * later calls just add one. The increment is in finally, so it happens even when opening
	 * throws.
	 */
	public final synchronized DatabaseManager open() {
		try {
			if (openCount == 0) {
				dbHelper = new DatabaseHelper(context);
				database = dbHelper.getWritableDatabase();
			}
		} finally {
			openCount++;
		}

		return this;
	}

	/**
	 * Only the close that takes the count from 1 to 0 releases the connection and the helper. A
	 * close without a matching open drops the count below zero and throws.
	 */
	public final synchronized void close() {
		try {
			if (openCount == 1) {
				if (database != null) {
					database.close();
					database = null;
				}
				dbHelper.close();
			}
		} finally {
			openCount--;
			if (openCount < 0) {
				throw new RuntimeException("datbase is already closed");
			}
		}
	}
	
}
