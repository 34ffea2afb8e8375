/*
 * Builds and versions the app's SQLite database from SQL statements stored as string resources.
 * SQLiteOpenHelper calls onCreate the first time a writable database is requested, and calls
 * onUpgrade when the stored database has a lower version than DATABASE_VERSION. DatabaseManager is
 * the caller here: it constructs the helper and opens it.
 */
package com.ls.locker.database;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ls.locker.R;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on a device whose stored database
	 * has an older version.
	 */
	private static final int DATABASE_VERSION = 4;
	
	/**
	 * Database name.
	 */
	private static final String DATABASE_NAME = "denzil_locker_db";

	/**
	 * Kept from the constructor so that onCreate, which receives only the database, can still read
	 * the SQL texts later.
	 */
	private final Resources resources;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The application context.
	 */
	DatabaseHelper(final Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		resources = context.getResources();
		
	}

	@Override
	public final void onCreate(final SQLiteDatabase database) {
		// createDatabase
		final Resources resources = this.resources;

		// Statements are collected in a list and run in the order they are added. Each group adds
		// its create resource before the fill resources listed after it.
		final List<String> commands = new ArrayList<String>();

		commands.add(resources.getText(R.string.create_table_situations)
				.toString());
		commands.add(resources.getText(R.string.fill_table_situations_1).toString());
		commands.add(resources.getText(R.string.fill_table_situations_2).toString());
		commands.add(resources.getText(R.string.fill_table_situations_3).toString());
		
		commands.add(resources.getText(R.string.create_table_triggers)
				.toString());
		commands.add(resources.getText(R.string.fill_table_triggers_1).toString());
		commands.add(resources.getText(R.string.fill_table_triggers_2).toString());
		commands.add(resources.getText(R.string.fill_table_triggers_3).toString());
		
		commands.add(resources.getText(R.string.create_table_situation_trigger)
				.toString());
		commands.add(resources.getText(R.string.fill_table_triggers_situation_1).toString());
		commands.add(resources.getText(R.string.fill_table_triggers_situation_2).toString());
		
		commands.add(resources.getText(R.string.create_table_schedule).toString());

		commands.add(resources.getString(R.string.create_table_repeating));
		commands.add(resources.getString(R.string.create_table_event_triggers));
		commands.add(resources.getString(R.string.create_table_event_enable));
		commands.add(resources.getString(R.string.create_table_location_triggers));
		
		commands.add(resources.getString(R.string.create_table_time_ranges));
		
		commands.add(resources.getString(R.string.create_x_table_location));
		commands.add(resources.getString(R.string.create_x_table_cells));
		commands.add(resources.getString(R.string.create_x_table_cells_to_location));
		commands.add(resources.getString(R.string.create_x_table_cell_log));
		
		commands.add(resources.getString(R.string.fill_x_table_repeating_1));
		commands.add(resources.getString(R.string.fill_x_table_repeating_2));
		commands.add(resources.getString(R.string.fill_x_table_repeating_3));
		
		commands.add(resources.getString(R.string.fill_table_Xtime_ranges_2));
		commands.add(resources.getString(R.string.fill_table_Xtime_ranges_3));
		
		commands.add(resources.getString(R.string.fill_x_table_event_enable_1));
		commands.add(resources.getString(R.string.fill_x_table_event_enable_2));
		commands.add(resources.getString(R.string.fill_x_table_event_enable_3));
		commands.add(resources.getString(R.string.fill_x_table_event_enable_4));
		
		// Each resource goes through its own execSQL call, because execSQL runs a single
		// statement. A statement that fails throws an SQLException, and the statements after it do
		// not run.
		for (final String command : commands) {
			database.execSQL(command);
		}
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		Log.w("DatabaseHelper",
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Only a table named notes is dropped here. onCreate then runs its whole create-and-fill
		// list again on the same database.
		db.execSQL("DROP TABLE IF EXISTS notes");
		onCreate(db);
	}
}
