/*
 * Reads launcher settings from the app's default shared preferences. Each getter looks up one
 * fixed key and falls back to its default when the key was never stored. Values are read on every
 * call, so they reflect the latest saved preferences.
 */
package com.ls.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingsRetriever {

	private SharedPreferences mPrefs;

	public SettingsRetriever(Context theContext) {
		mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
	}

	public int getScreenSize() {
		// Defaults to 1. getInt throws ClassCastException if the key holds a non-integer value.
		return mPrefs.getInt("pref_key_launcher_screen_size", 1);
	}

	public int getDefaultScreen() {
		return mPrefs.getInt("pref_key_launcher_default_screen", 1);
	}

	public boolean getPanelJump() {
		return mPrefs.getBoolean("pref_key_launcher_panel_jump", false);
	}

	public boolean getWallpaperPanning() {
		// Panning is on unless the preference was explicitly saved as false.
		return mPrefs.getBoolean("pref_key_launcher_wallpaper_panning", true);
	}

	public boolean getShowFPS() {
		return mPrefs.getBoolean("pref_key_launcher_show_fps", false);
	}

	public boolean getLauncherHideLabels() {
		return mPrefs.getBoolean("pref_key_launcher_hide_labels", false);
	}

	public boolean getLauncherShowShortcutLabel() {
		return mPrefs.getBoolean("pref_key_launcher_show_shortcuts_label", true);
	}

	public boolean getDoubleTap() {
		return mPrefs.getBoolean("pref_key_launcher_double_tap", true);
	}
}
