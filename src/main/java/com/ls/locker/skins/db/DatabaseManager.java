/*
 * Process-wide singleton around the skin SQLite database built by SkinDbHelper.
 * getInstance(context) must run once before get(), which throws otherwise. Callers bracket work
 * with open() and close(), which count nesting so only the outermost pair creates and releases the
 * connection; update, insert, query and exists use that connection.
 */
package com.ls.locker.skins.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

    public static final String logTag = DatabaseManager.class.getSimpleName();

    private final Context context;
    private SkinDbHelper helper;
    private SQLiteDatabase database;
    private int openCount = 0;
    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * Takes the database explicitly so SkinRepository.copyAll can write through the helper's
     * database during creation or upgrade, outside the counted connection.
     */
    public static long insert(SQLiteDatabase db, String tableName, ContentValues cv) {
        return db.insert(tableName, null, cv);
    }

    public static DatabaseManager get() {
        if (instance == null) {
            throw new IllegalStateException("Called method on uninitialized database facade");
        }
        return instance;
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public final synchronized DatabaseManager open() {

        // reference-counted: only the first open creates the helper and database
        try {
            if (openCount == 0) {
                helper = new SkinDbHelper(context);
                database = helper.getWritableDatabase();
            }
            return this;
        } finally {
            openCount++;
        }

    }

    /**
     * Only the close that brings the count from 1 to 0 frees the database and helper; e.g. open,
     * open, close, close counts 1, 2, 1, 0. A close without a matching open goes below zero and
     * throws.
     */
    public final synchronized void close() {
        try {
            if (openCount == 1) {
                if (database != null) {
                    database.close();
                    database = null;
                }
                helper.close();
            }
        } finally {
            openCount--;
            if (openCount < 0) {
                throw new RuntimeException("datbase is already closed");
            }
        }
    }

    public final int update(String tableName, String selection, ContentValues cv) {
        return database.update(tableName, cv, selection, null);
    }

    public final long insert(String tableName, ContentValues cv) {
        return database.insert(tableName, null, cv);
    }

    public final Cursor query(String tableName, String selection) {
        return database.query(true, tableName, null, selection, null, null, null, null, null);
    }

    public final boolean exists(String table, String selection, String[] columns) {
        final Cursor cursor = database.query(true, table, columns, selection, null, null, null, null, null);
        final boolean ret = (cursor.getCount() > 0);
        cursor.close();
        return ret;
    }
}
