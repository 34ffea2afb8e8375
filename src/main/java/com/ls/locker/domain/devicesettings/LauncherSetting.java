/*
 * Defines the launcher preference entries. Constants built with a null key act as section headers,
 * and the rest map to boolean keys in the default shared preferences. initPreferences seeds
 * first-run defaults and then copies the stored flags of simple switch entries into memory. After
 * that, isEnabled reads the cached value and setEnabled updates both the cache and the stored
 * value.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.locker.R;

public enum LauncherSetting {
	
	PANELS(null, 1, R.string.pref_screen_settings, 0),
	/**
	 * The trailing byte picks the five-argument constructor, which sets kind 1. initPreferences
	 * never loads these entries from preferences.
	 */
	NUMBER_OF_PANELS("pref_key_launcher_screen_size", 2, R.string.pref_title_launcher_screen_size, R.string.pref_summary_launcher_screen_size, (byte) 0),
	DEFAULT_PANEL("pref_key_launcher_default_screen", 3, R.string.pref_title_launcher_default_screen, R.string.pref_summary_launcher_default_screen, (byte) 0),
	PANEL_JUMP("pref_key_launcher_panel_jump", 4, R.string.pref_title_enable_panel_jump, R.string.pref_summary_enable_panel_jump),
	
	ICONS(null, 5, R.string.pref_icon_settings, 0),
	HIDE_ICON_TITLES("pref_key_launcher_hide_labels", 6, R.string.pref_title_hide_labels, R.string.pref_summary_hide_labels),
	SHOW_SHORTCUTS_TITLES("pref_key_launcher_show_shortcuts_label", 7, R.string.pref_title_show_shortcuts_label, R.string.pref_summary_show_shortcuts_label),
	
	BEHAVIORS(null, 8, R.string.pref_behavior_settings, 0),
	DOUBLE_TAP_ON_SCREEN("pref_key_launcher_double_tap", 9, R.string.pref_title_double_tap, R.string.pref_summary_double_tap),
	
	MISCELLANEOUS(null, 12, R.string.pref_miscellaneous, 0),
	SHOW_FPS("pref_key_launcher_show_fps", 13, R.string.pref_title_show_fps, R.string.fake),
	LAUNCH_EDITOR("pref_key_edit_mode", 14, R.string.pref_enable_edit_mode, R.string.pref_summary_edit_mode, (byte) 0),
	PICK_YOUR_PROFILE("pref_key_profile", 15, R.string.defoult_profile, R.string.fake, (byte) 0),
	RESTART_KEYGUARD("pref_key_launcher_restart", 16, R.string.pref_title_launcher_restart, R.string.fake, (byte) 0);
	
	public static void initPreferences(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String wasInited = "workspace_workspace_was_inited";
		boolean wasInited_ = prefs.getBoolean(wasInited, false);
		// On first run SHOW_FPS is already false in memory, so its setEnabled call writes nothing.
		// The marker is committed after the defaults, so they are written once.
		if(!wasInited_) {
			SHOW_SHORTCUTS_TITLES.setEnabled(context, true);
			DOUBLE_TAP_ON_SCREEN.setEnabled(context, true);
			SHOW_FPS.setEnabled(context, false);
			prefs.edit().putBoolean(wasInited, true).commit();
		}
		
		LauncherSetting[] items = LauncherSetting.values();
		
		for (LauncherSetting item : items) {
			// Loads only kind-0 entries that have a key: PANEL_JUMP, HIDE_ICON_TITLES,
			// SHOW_SHORTCUTS_TITLES, DOUBLE_TAP_ON_SCREEN and SHOW_FPS. A missing key reads as
			// false.
			if(item.prefKey == null || item.kind != 0 || item.titleRes <= 0) {
				continue;
			}
			item.enabled = prefs.getBoolean(item.prefKey, false);
		}
	}
	
	private String prefKey;
	private boolean enabled;
	private int itemId;
	private int titleRes;
	private int summaryRes;
	
	private int kind;
	
	LauncherSetting(String key, int id, int title, int summary) {
			itemId = id;
			titleRes = title;
			summaryRes = summary;
			prefKey = key;
	}
	
	/**
	 * The marker value is ignored; the byte parameter exists to choose this overload and set kind
	 * 1.
	 */
	LauncherSetting(String key, int id, int title, int summary, byte marker) {
		itemId = id;
		titleRes = title;
		summaryRes = summary;
		kind = 1;
		prefKey = key;
	}


	
	public final int getKind() {
		return kind;
	}

	public final void setEnabled(Context context, boolean flag) {
		// A write happens only when the flag differs from the cached value. If initPreferences has
		// not run and the stored value is true, setEnabled(false) stores nothing.
		if(enabled != flag) {
			enabled = flag;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			
			prefs.edit().putBoolean(prefKey, flag).commit();
		}
	}
	
	public final int getTitleRes() {return titleRes;}

	public final int getSummaryRes() {return summaryRes;}
	
	public final int getItemId() {return itemId;}
	
	public final boolean isEnabled() {return enabled;}
}
