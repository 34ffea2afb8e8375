/*
 * Keeps the current situation profile id in the pref_key_profile preference, seeds new profiles
 * with default favorites, and switches or applies situations. switchSituation stores the id first
 * and refreshes the locker and device state only when that write happened. Favorites are placed on
 * the configured default screen.
 */
package com.ls.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ls.locker.R;
import com.ls.locker.ScreenIntentReceiver;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.DeviceStateController;
import com.ls.locker.facade.SituationFacade;

public final class SituationsHelper {

	public static final long getCurrentProfile(final Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return readProfileId(prefs, getDefaultProfileId(context));
	}

	/**
	 * A stored id that isn't numeric makes parseLong throw NumberFormatException; only a missing
	 * key yields defaultValue.
	 */
	private static long readProfileId(SharedPreferences prefs, final long defaultValue) {
		String profileIdString = prefs.getString("pref_key_profile", null);
		final long profileId;
		if (profileIdString != null) {
			profileId = Long.parseLong(profileIdString);
		} else {
			profileId = defaultValue;
		}
		return profileId;
	}

	public static final void deleteProfileFavorites(final long profileId, final Context context) {
		FavoritesDatabaseHelper helper = new FavoritesDatabaseHelper(context.getApplicationContext());
		final SQLiteDatabase db = helper.getWritableDatabase();

		try {
			// Removes every favorite row of this profile, whichever screen or container it is on.
			db.execSQL("DELETE FROM favorites WHERE profileId = ?", new Object[]{Long.toString(profileId)});
		} finally {
			db.close();
		}
	}

	/**
	 * Each seeded layout starts with a ClockInfo at cell (1, 0) of the given screen.
	 */
	private static void addDefaultFavorites(long profileId, Context context, final int screen) {
		final ClockInfo favorite = new ClockInfo();
		favorite.cellX = 1;
		favorite.cellY = 0;
		addItem(favorite, profileId, context, screen);
	}

	private static void addFavorite(long profileId, Context context, final ActionType action, final int cellX,
			final int screen) {
		final ShortcutInfo2 favorite = new ShortcutInfo2();
		favorite.cellX = cellX;
		// All these shortcuts share row 3; createDialerFavorites places them in columns 0 to 3.
		favorite.cellY = 3;
		favorite.action = action;
		addItem(favorite, profileId, context, screen);
	}

	/**
	 * Synchronized on the class so two concurrent switches can't interleave the preference write
	 * with applying device state.
	 */
	public static final synchronized void switchSituation(Context context, Situation situation, boolean force) {

		// While the editor is open, the switch is dropped and only logged.
		if (!LockerEditorActivity.isEditing()) {
			// Nothing is reapplied when the stored id already matches and force is false.
			if (setCurrentProfile(context, situation.getId(), force)) {
				if (Launcher.isActive()) {
					ScreenIntentReceiver.showLockerIfActive(context);
				}
				DeviceStateController stateController = new DeviceStateController(context);
				stateController.applySituation(situation);
			}
		} else {
			Log.d("SituationsHelper", "You can't switch situations while editing");
		}
	}

	private static void addItem(ItemInfo item, long profileId, Context context, final int screen) {
		// -100 is the desktop container
		FavoritesModel.addItemToDatabase(context, item, -100L, screen, item.cellX, item.cellY,
				profileId,
				true);
	}

	public static final void openSituationEditor(final Long situationId, Context context) {
		final Intent intent = new Intent(context, LockerEditorActivity.class);
		if (situationId != null) {
			// Only a non-null id is added as the situation-to-edit extra, while apps_changed is
			// always set to true.
			intent.putExtra("situation to edit", situationId);
		}
		intent.putExtra("apps_changed", true);
		context.startActivity(intent);
	}

	/**
	 * Stores the specified profile as the current one
	 * 
	 * @param context
	 * @param profileId
	 * @param force if forced, the profile is stored anyway, even
	 *            though it is unchanged
	 * @return True if the profile was stored, otherwise - false
	 */
	public static boolean setCurrentProfile(Context context, final long profileId, final boolean force) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final boolean changed;
		// Reading with -1 as the fallback means an unset preference counts as a change for any id
		// other than -1.
		if (force || readProfileId(prefs, -1L) != profileId) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("pref_key_profile", Long.toString(profileId)).commit();
			changed = true;
		} else {
			changed = false;
		}
		return changed;
	}

	public static final void createProfileFavorites(final long profileId, final Context context) {

		LauncherPreferences pref = new LauncherPreferences(context);
		// The preference is 1-based; subtracting 1 gives a 0-based screen, so the default of 1
		// maps to screen 0.
		final int defaultScreen = pref.getDefaultScreen() - 1;
		addDefaultFavorites(profileId, context, defaultScreen);
		// Two ActionFavorite rows stacked in column 0: unlock/volume-profile at row 3 and
		// camera/search at row 2.
		final ActionFavorite lockFavorite = new ActionFavorite();
		lockFavorite.cellX = 0;
		lockFavorite.cellY = 3;
		lockFavorite.action = ActionType.ACTION_UNLOCK;
		lockFavorite.action2 = ActionType.ACTION_SET_VOLUME_PROFILE;
		addItem(lockFavorite, profileId, context, defaultScreen);
		final ActionFavorite cameraFavorite = new ActionFavorite();
		cameraFavorite.cellX = 0;
		cameraFavorite.cellY = 2;
		cameraFavorite.action = ActionType.ACTION_START_CAMERA;
		cameraFavorite.action2 = ActionType.ACTION_START_SEARCH;
		addItem(cameraFavorite, profileId, context, defaultScreen);
	}

	public static final void applySituation(final Context context) {
		final Situation situation = getSituation(context);
		DeviceStateController stateController = new DeviceStateController(context);
		stateController.applySituation(situation);
	}

	public static final Situation getSituation(final Context context) {
		// If no situation exists for the current id, the default profile's situation is looked up
		// instead.
		Situation situation = new SituationFacade().getSituation(getCurrentProfile(context));
		if (situation == null) {
			situation = new SituationFacade().getSituation(getDefaultProfileId(context));
		}
		return situation;
	}


	public static final void createDialerFavorites(final long profileId, final Context context) {

		LauncherPreferences pref = new LauncherPreferences(context);
		final int defaultScreen = pref.getDefaultScreen() - 1;
		addDefaultFavorites(profileId, context, defaultScreen);
		addFavorite(profileId, context, ActionType.ACTION_START_DIALER, 0, defaultScreen);
		addFavorite(profileId, context, ActionType.ACTION_SEND_SMS, 1, defaultScreen);
		addFavorite(profileId, context, ActionType.ACTION_START_CAMERA, 2, defaultScreen);
		addFavorite(profileId, context, ActionType.ACTION_START_SEARCH, 3, defaultScreen);
	}

	public static final long getDefaultProfileId(Context context) {
		// The default id is a string resource parsed as a long.
		return Long.parseLong(context.getString(R.string.defoult_profile_value));
	}

}
