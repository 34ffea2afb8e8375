/*
 * Wraps one writable SQLiteDatabase from SkinsDatabaseHelper behind a process-wide singleton with
 * a counted open and close, so nested callers share one connection. An open that finds the counter
 * at zero creates a new helper and database, and only the close that brings the counter back to
 * zero releases them. instance(Context) must run once before instance(), which throws otherwise.
 * Most data-access instance methods pass the shared db to static methods of the same name, which
 * code already holding an SQLiteDatabase can call without touching the counter.
 */
package com.ls.locker.database.skins;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class SkinsDatabaseFacade
{
	public static final String TAG = SkinsDatabaseFacade.class.getSimpleName();

	/**
	 * Valid only while openCounter is above zero; after the final close it still refers to the
	 * closed database.
	 */
	private SQLiteDatabase db;

	private SkinsDatabaseHelper dbHelper;

	private static SkinsDatabaseFacade instance;

	private final Context context;

	/**
	 * Number of open calls not yet matched by close; 0 means no connection is held.
	 */
	private int openCounter = 0;

	private SkinsDatabaseFacade(Context theContext)
	{
		context = theContext;
	}

	/**
	 * The first context passed wins; later calls return the existing instance and ignore their
	 * argument.
	 */
	public synchronized static SkinsDatabaseFacade instance(Context theContext)
	{
		if (instance == null)
		{
			instance = new SkinsDatabaseFacade(theContext);
		}

		return instance;
	}

	public static SkinsDatabaseFacade instance()
	{
		if (instance == null)
		{
			throw new IllegalStateException(
					"Called method on uninitialized database facade");
		}

		return instance;
	}
	
	/**
	 * Acts on db, so it needs a preceding open; the work is committed only if
	 * setTransactionSuccesfull runs before endTransactions, otherwise SQLite rolls it back.
	 */
	public void beginTransactions()
	{
		db.beginTransaction();
	}

	public void setTransactionSuccesfull()
	{
		db.setTransactionSuccessful();
	}

	public void endTransactions()
	{
		db.endTransaction();
	}

	public synchronized SkinsDatabaseFacade open() throws SQLException
	{
		try
		{
			if (openCounter == 0)
			{
				dbHelper = new SkinsDatabaseHelper(context);
				db = dbHelper.getWritableDatabase();
			}
		}
		finally
		{
			// Incremented in finally even when opening fails, so the caller's matching close in
			// its own finally keeps the count balanced.
			openCounter++;
		}

		return this;
	}

	public synchronized void close()
	{
		try
		{
			// Only the close matching the first open releases the database: open, open, close
			// leaves it open with the counter at 1, and the next close shuts it.
			if (openCounter == 1)
			{
				db.close();
				dbHelper.close();
			}
		}
		finally
		{
			openCounter--;

			if (openCounter < 0)
			{
				// Thrown when closes outnumber opens; the counter has already dropped to -1 at
				// that point.
				throw new RuntimeException("datbase is already closed");
			}
		}
	}

	public boolean containsRecord(String theTable, String theWhereClause,
			String[] theColumns)
	{
		return containsRecord(db, theTable, theWhereClause, theColumns);
	}
	
	public long save(String theTable, ContentValues theValues)
	{
		return save(db, theTable, theValues);
	}

	public void remove(String theTable, String whereClause)
	{
		delete(db, theTable, whereClause);
	}

	public int update(String theTable, String theWhereClause, ContentValues theValues)
	{
		return update(db, theTable, theWhereClause, theValues);
	}

	public int delete(String theTable, String theWhereClause)
	{
		return delete(db, theTable, theWhereClause);
	}

	public Cursor getAllRecords(String theTable, String[] theColumns,
			String theSelection)
	{
		return getAllRecords(db, theTable, theColumns, theSelection);
	}
	
	public Cursor getAllRecords(String theTable, String[] theColumns,
			String theSelection, String theOrderBy)
	{
		return getAllRecords(db, theTable, theColumns, theSelection, theOrderBy);
	}
	
	public Cursor getAllRecords(String theTable, String[] theColumns,
			String theSelection, String theOrderBy, String theLimit)
	{
		return getAllRecords(db, theTable, theColumns, theSelection, theOrderBy, theLimit);
	}
	
	public Cursor getAllRecords(String theQuery, String[] theSelectionArgs)
	{
		return db.rawQuery(theQuery, theSelectionArgs);
	}
	
	public static void setTransactionSuccesfull(SQLiteDatabase db)
	{
		db.setTransactionSuccessful();
	}
	
	public static boolean containsRecord(SQLiteDatabase db, String theTable, String theWhereClause,
			String[] theColumns)
	{
		// Distinct query with no selection arguments, true when at least one row matches; the
		// where clause is used exactly as the caller built it.
		Cursor cursor = db.query(true, theTable, theColumns, theWhereClause,
				null, null, null, null, null);
		boolean containsRecord = cursor.getCount() > 0;
		cursor.close();
		return containsRecord;
	}

	public static long save(SQLiteDatabase db, String theTable, ContentValues theValues)
	{
		// Returns the new row id, or -1 when SQLite rejects the insert.
		return db.insert(theTable, null, theValues);
	}
	
	public static void remove(SQLiteDatabase db, String theTable, String whereClause)
	{
		delete(db, theTable, whereClause);
	}

	public static int update(SQLiteDatabase db, String theTable, String theWhereClause,
			ContentValues theValues)
	{
		// Returns the number of changed rows; a null where clause updates every row.
		return db.update(theTable, theValues, theWhereClause, null);
	}

	public static int delete(SQLiteDatabase db, String theTable, String theWhereClause)
	{
		// A null where clause deletes every row; returns the number removed.
		return db.delete(theTable, theWhereClause, null);
	}

	public static Cursor getAllRecords(SQLiteDatabase db, String theTable, String[] theColumns,
			String theSelection)
	{
		// Returns an open cursor the caller must close; the DAOs close it before closing the
		// facade.
		Cursor cursor = db.query(true, theTable, theColumns, theSelection,
				null, null, null, null, null);
		return cursor;
	}
	
	public static Cursor getAllRecords(SQLiteDatabase db, String theTable, String[] theColumns,
			String theSelection, String theOrderBy)
	{
		Cursor cursor = db.query(true, theTable, theColumns, theSelection,
				null, null, null, theOrderBy, null);
		return cursor;
	}
	
	public static Cursor getAllRecords(SQLiteDatabase db, String theTable, String[] theColumns,
			String theSelection, String theOrderBy, String theLimit)
	{
		Cursor cursor = db.query(true, theTable, theColumns, theSelection,
				null, null, null, theOrderBy, theLimit);
		return cursor;
	}
	
	public static Cursor getAllRecords(SQLiteDatabase db, String theQuery, String[] theSelectionArgs)
	{
		// Runs raw SQL whose ? placeholders are bound from theSelectionArgs.
		return db.rawQuery(theQuery, theSelectionArgs);
	}
}
