/*
 * Forwards home presses to a chosen home activity. On every resume it tries to start the intent
 * saved as a URI in private preferences, and if that fails it shows dialog 1. That dialog lists
 * the installed home activities from other packages. Picking one stores its intent and finishes,
 * while cancelling only finishes. clearSavedHomescreen empties the preferences, so the next resume
 * asks again.
 */
package com.ls.hometracking;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ListView;

import com.ls.launcher.Launcher;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.ButtonAction;

import java.util.List;

public class HomeTrackerActivity extends Activity {

	/**
	 * Call to reset. Causes the next start to show the selector dialog.
	 */
	public static void clearSavedHomescreen(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("selected_homescreen_file", MODE_PRIVATE);

		prefs.edit().clear().commit();
	}

	/**
	 * If the home button is allowed or the launcher is not active, launches the
	 * saved home screen. Returns false when the selector dialog has to be shown.
	 */
	private boolean launchSavedHomescreen() {

		// Starts as true, so when the launcher is active and the home button is not allowed,
		// nothing is launched and onResume simply finishes.
		boolean rv = true;

		if (ButtonAction.ALLOW_HOME_BUTTON.isEnabled() || !Launcher.isActive()) {

			rv = false;

			SharedPreferences prefs = getSharedPreferences("selected_homescreen_file", MODE_PRIVATE);

			String saved = prefs.getString("selected_homescreen", null);

			if (saved != null) {

				// If the stored string fails to parse or start, the error is logged and rv stays
				// false, which brings up the selector dialog.
				try {

					Intent activity = Intent.parseUri(saved, 0);

					startActivity(activity);

					rv = true;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return rv;
	}

	/**
	 * Stores the chosen home activity and closes this activity.
	 */
	protected final void saveHomescreen(ResolveInfo resolveInfo) {
		Intent intent = new Intent(Intent.ACTION_MAIN);

		intent.addCategory(Intent.CATEGORY_HOME);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Pins the exact component, so starting the saved intent goes straight to that activity.
		// toURI keeps the action, category, flags and component, which lets parseUri rebuild the
		// intent later.
		intent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));

		SharedPreferences prefs = getSharedPreferences("selected_homescreen_file", MODE_PRIVATE);

		prefs.edit().putString("selected_homescreen", intent.toURI()).commit();

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog rv = null;

		if (id == 1) {

			// The dialog is used for selecting home application.
			rv = new Dialog(this);

			rv.setOnCancelListener(new HomeCancelListener(this));

			rv.setTitle(R.string.select_home_application);

			ListView lv = new ListView(this);

			// The fixed id lets onPrepareDialog find this list again.
			lv.setId(123);

			lv.setAdapter(new HomeAppAdapter(this));

			lv.setOnItemClickListener(new HomeItemClickListener(this));

			rv.setContentView(lv);
		} else {
			rv = super.onCreateDialog(id);
		}

		return rv;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs on each showDialog, so the list is refilled with the currently installed home
		// activities every time it appears.
		if (id == 1) {
			ListView lv = (ListView) dialog.findViewById(123);

			HomeAppAdapter adapter = (HomeAppAdapter) lv.getAdapter();

			PackageManager pm = getPackageManager();

			Intent launcherActivity = new Intent(Intent.ACTION_MAIN);
			launcherActivity.addCategory(Intent.CATEGORY_HOME);
			launcherActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			List<ResolveInfo> matchingIntents = pm.queryIntentActivities(launcherActivity, PackageManager.MATCH_DEFAULT_ONLY);

			String packageName = getPackageName();

			for (ResolveInfo resolveInfo : matchingIntents) {
				if (resolveInfo.activityInfo.applicationInfo.packageName.contentEquals(packageName)) {
					// Only the first entry from this package is removed. The loop stops at once
					// because the list it walks has just been changed.
					matchingIntents.remove(resolveInfo);
					break;
				}
			}

			adapter.setItems(matchingIntents);

			adapter.notifyDataSetChanged();
		} else {
			super.onPrepareDialog(id, dialog);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (launchSavedHomescreen()) {
			finish();
		} else {
			this.showDialog(1);
		}
	}
}
