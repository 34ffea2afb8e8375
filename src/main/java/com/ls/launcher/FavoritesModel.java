package com.ls.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.net.URISyntaxException;
import java.util.ArrayList;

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

	/**
	 * Saves the item's new screen and cells in its row.
	 */
	static void moveItemInDatabase(Context context, ItemInfo item, int screen, int cellX, int cellY) {
		item.screen = screen;
		item.cellX = cellX;
		item.cellY = cellY;
		ContentValues values = new ContentValues();
		values.put("screen", Integer.valueOf(screen));
		values.put("cellX", Integer.valueOf(cellX));
		values.put("cellY", Integer.valueOf(cellY));
		updateRow(context, item, values);
	}

	/**
	 * Saves every field of the item in its row and tells the observers of CONTENT_URI.
	 */
	static void updateItemInDatabase(Context context, ItemInfo item) {
		ContentValues values = new ContentValues();
		item.writeValues(values);
		updateRow(context, item, values);
		context.getContentResolver().notifyChange(CONTENT_URI, null);
	}

	private static void updateRow(Context context, ItemInfo item, ContentValues values) {
		FavoritesDatabaseHelper helper = new FavoritesDatabaseHelper(context.getApplicationContext());
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.update("favorites", values, "_id = ?", new String[] { Long.toString(item.id) });
		} finally {
			db.close();
		}
	}

	/**
	 * Whether the profile has any item.
	 */
	static boolean hasItems(Context context, long profileId) {
		SQLiteDatabase db = new FavoritesDatabaseHelper(context.getApplicationContext()).getReadableDatabase();
		try {
			Cursor c = db.query("favorites", new String[] { "_id" }, "profileId = ?",
					new String[] { Long.toString(profileId) }, null, null, null);
			boolean found = c.getCount() > 0;
			c.close();
			return found;
		} finally {
			db.close();
		}
	}

	/**
	 * Reads the items of the profile, by the type each row was stored with: app widgets into
	 * appWidgets, the others into items. Types this lock screen does not show are left out.
	 */
	static void loadItems(Context context, long profileId, ArrayList items, ArrayList appWidgets) {
		SQLiteDatabase db = new FavoritesDatabaseHelper(context.getApplicationContext()).getReadableDatabase();
		try {
			Cursor c = db.query("favorites", null, "profileId = ?", new String[] { Long.toString(profileId) },
					null, null, "_id");
			while (c.moveToNext()) {
				ItemInfo item = readItem(context, c);
				if (item != null) {
					item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
					item.container = c.getLong(c.getColumnIndexOrThrow("container"));
					item.screen = c.getInt(c.getColumnIndexOrThrow("screen"));
					item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
					item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
					item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
					item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
					item.profileId = profileId;
					(item instanceof AppWidgetItem ? appWidgets : items).add(item);
				}
			}
			c.close();
		} finally {
			db.close();
		}
	}

	private static ItemInfo readItem(Context context, Cursor c) {
		switch (c.getInt(c.getColumnIndexOrThrow("itemType"))) {
		case 0:
		case 1:
			ShortcutInfo shortcut = new ShortcutInfo();
			shortcut.itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
			shortcut.title = getString(c, "title");
			shortcut.intent = getIntent(c, "intent");
			shortcut.customIcon = c.getInt(c.getColumnIndexOrThrow("iconType")) == 1;
			shortcut.icon = getIcon(c, "icon");
			if (shortcut.icon == null) {
				shortcut.icon = getResourceIcon(context, c, shortcut.intent);
			}
			return shortcut;
		case 5:
			ActionFavorite favorite = new ActionFavorite();
			favorite.color = Integer.valueOf(c.getInt(c.getColumnIndexOrThrow("color")));
			favorite.action = ActionType.fromIndex(c.getInt(c.getColumnIndexOrThrow("action")));
			favorite.action2 = ActionType.fromIndex(c.getInt(c.getColumnIndexOrThrow("action2")));
			favorite.title = getString(c, "title");
			favorite.title2 = getString(c, "title2");
			favorite.intent = getIntent(c, "intent");
			favorite.intent2 = getIntent(c, "intent2");
			favorite.icon = getIcon(c, "icon");
			favorite.icon2 = getIcon(c, "icon2");
			return favorite;
		case 6:
			ShortcutInfo2 locker = new ShortcutInfo2();
			locker.color = Integer.valueOf(c.getInt(c.getColumnIndexOrThrow("color")));
			locker.action = ActionType.fromIndex(c.getInt(c.getColumnIndexOrThrow("action")));
			locker.title = getString(c, "title");
			locker.intent = getIntent(c, "intent");
			locker.icon = getIcon(c, "icon");
			return locker;
		case 3:
			ShortcutItem folder = new ShortcutItem();
			folder.label = getString(c, "title");
			folder.uri = Uri.parse(getString(c, "uri"));
			folder.intent = getIntent(c, "intent");
			folder.displayMode = c.getInt(c.getColumnIndexOrThrow("displayMode"));
			folder.icon = getResourceIcon(context, c, null);
			return folder;
		case 4:
			return new AppWidgetItem(c.getInt(c.getColumnIndexOrThrow("appWidgetId")));
		case 1000:
			return new ClockInfo();
		default:
			return null;
		}
	}

	private static String getString(Cursor c, String column) {
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	/**
	 * Null when the column is empty or does not parse.
	 */
	private static Intent getIntent(Cursor c, String column) {
		String uri = getString(c, column);
		if (uri == null) {
			return null;
		}
		try {
			return Intent.parseUri(uri, 0);
		} catch (URISyntaxException e) {
			return null;
		}
	}

	/**
	 * The stored PNG, or null.
	 */
	private static Drawable getIcon(Cursor c, String column) {
		byte[] data = c.getBlob(c.getColumnIndexOrThrow(column));
		if (data == null) {
			return null;
		}
		return new IconDrawable(BitmapFactory.decodeByteArray(data, 0, data.length));
	}

	/**
	 * The icon named by the row's package and resource, else the icon of the activity the intent
	 * starts, else the system's default icon.
	 */
	private static Drawable getResourceIcon(Context context, Cursor c, Intent intent) {
		PackageManager pm = context.getPackageManager();
		try {
			String packageName = getString(c, "iconPackage");
			if (packageName != null) {
				try {
					Resources res = pm.getResourcesForApplication(packageName);
					return res.getDrawable(res.getIdentifier(getString(c, "iconResource"), null, null));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (intent != null) {
				return pm.getActivityIcon(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pm.getDefaultActivityIcon();
	}
}
