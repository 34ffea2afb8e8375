package com.ls.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Reads and writes the lock screen's items in the favorites table.
 */
public final class FavoritesModel {

	/**
	 * Observers of this address learn that the favorites changed.
	 */
	static final Uri CONTENT_URI = Uri.parse("content://com.ls.locker.favorites/favorites");

	/**
	 * Places the item at the given cell of the given screen and profile and stores it as a new
	 * row; its id becomes the row id. notify tells the observers of CONTENT_URI.
	 */
	static void addItemToDatabase(Context context, ItemInfo item, long container, int screen, int cellX,
			int cellY, long profileId, boolean notify) {
		item.container = container;
		item.screen = screen;
		item.cellX = cellX;
		item.cellY = cellY;
		item.profileId = profileId;

		ContentValues values = new ContentValues();
		item.writeValues(values);

		FavoritesDatabaseHelper helper = new FavoritesDatabaseHelper(context.getApplicationContext());
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			item.id = db.insert("favorites", null, values);
		} finally {
			db.close();
		}
		if (notify) {
			context.getContentResolver().notifyChange(CONTENT_URI, null);
		}
	}
}
