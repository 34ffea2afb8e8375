package com.ls.launcher;

import android.content.Context;

/**
 * Saves a changed unlocker of the lock screen.
 */
public final class LauncherUpdater {

	/**
	 * Stores the favorite's actions, apps and colour in its row; the lock screens showing it read
	 * it again.
	 */
	public static void updateFavorite(Context context, ActionFavorite favorite) {
		FavoritesModel.updateItemInDatabase(context, favorite);
	}
}
