package com.ls.launcher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ls.locker.R;

/**
 * The lock screen's items of every situation, in the favorites table of its own database. The
 * schema comes from a string resource.
 */
public final class FavoritesDatabaseHelper extends SQLiteOpenHelper {

	private final Context context;

	public FavoritesDatabaseHelper(Context context) {
		super(context, "launcher.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(context.getString(R.string.create_table_favorites));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
