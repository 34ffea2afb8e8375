/*
 * Typed read-only accessors over the default SharedPreferences, each returning one launcher
 * setting or its fallback when unset.
 */
package com.ls.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * A helper class which wraps around the {@link SharedPreferences} API
 * and maps setting names to methods which return the correct setting types.
 */
public final class LauncherPreferences {
	private SharedPreferences prefs;

	public LauncherPreferences(Context context) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public final int getScreenSize() {
		// The screen count defaults to 1 when no value has been stored.
		return prefs.getInt("pref_key_launcher_screen_size", 1);
	}

	public final int getDefaultScreen() {
		// The default screen is 1-based; SituationsHelper subtracts 1 from it to get a screen
		// index.
		return prefs.getInt("pref_key_launcher_default_screen", 1);
	}

	public final boolean isPanelJumpEnabled() {
		return prefs.getBoolean("pref_key_launcher_panel_jump", false);
	}

	public final boolean isWallpaperPanning() {
		// Unlike the other flags here, panning and shortcut labels default to true.
		return prefs.getBoolean("pref_key_launcher_wallpaper_panning", true);
	}

	public final boolean isShowFps() {
		return prefs.getBoolean("pref_key_launcher_show_fps", false);
	}

	public final boolean isHideLabels() {
		return prefs.getBoolean("pref_key_launcher_hide_labels", false);
	}

	public final boolean isShowShortcutsLabel() {
		return prefs.getBoolean("pref_key_launcher_show_shortcuts_label", true);
	}
	
	public final boolean isDoubleTap(){
		return prefs.getBoolean("pref_key_launcher_double_tap", false);
	}
};
