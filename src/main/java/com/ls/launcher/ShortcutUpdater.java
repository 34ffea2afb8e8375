package com.ls.launcher;

import android.content.Context;

/**
 * Saves a changed ring locker of the lock screen.
 */
public final class ShortcutUpdater {

	/**
	 * Stores the locker's action, app and colour in its row; the lock screens showing it read it
	 * again.
	 */
	public static void update(Context context, ShortcutInfo2 shortcut) {
		FavoritesModel.updateItemInDatabase(context, shortcut);
	}
}
