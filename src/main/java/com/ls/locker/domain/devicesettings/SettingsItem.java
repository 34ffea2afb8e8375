/*
 * Lists the entries of the settings menu with their title and summary resources and a kind code.
 * The kind is 3 for QUICK_JAMP, GENERAL_SETTINGS, LOCK_SCREEN_INTERFACE_SETTINGS and MORE, and 0
 * for every other entry. Enabled state is held per constant and persisted to the default shared
 * preferences through setEnabled, while initPreferences only records a first-run marker.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.locker.R;

public enum SettingsItem {

	QUICK_JAMP(1, R.string.settings_quick_jamp, R.string.fake, 3), 
	/**
	 * Uses the key pref_key_profile, as LauncherSetting.PICK_YOUR_PROFILE does. The next entry
	 * shares pref_key_edit_mode with LauncherSetting.LAUNCH_EDITOR, so both enums write the same
	 * stored values.
	 */
	ACTIVATE_SITUATION("pref_key_profile", 2, R.string.settings_activate_situation, R.string.settings_activate_situation_desc),
	LAUNCH_EDITOR("pref_key_edit_mode", 3, R.string.settings_launch_editor, R.string.settings_launch_editor_desc),
	GENERAL_SETTINGS(4, R.string.settings_general_settings, R.string.fake, 3), 
	UNLOCK_OPTIONS(5, R.string.settings_unlock_options, R.string.settings_unlock_options_desc, 0), 
	BUTTON_SETTINGS(6, R.string.settings_button_settings, R.string.settings_button_settings_desc, 0), 
	LOCK_SCREEN_INTERFACE_SETTINGS(7, R.string.settings_lock_screen_interface_settings, R.string.fake, 3),
	PANELS(8, R.string.settings_panels , R.string.settings_panels_desc, 0),
	ICON_TITLES(9, R.string.settings_icon_titles , R.string.settings_icon_titles_desc, 0),
	MORE(11, R.string.settings_more, R.string.fake, 3), 
	TUTORIAL(12, R.string.settings_tutorial ,R.string.settings_tutorial_desc, 0),
	REPORT_BUG(13, R.string.settings_report_bug, R.string.settings_report_bug_desc, 0), 
	BATTERY_USAGE(14, R.string.settings_battery_usage,R.string.settings_battery_usage_desc, 0), 
	ABOUT(15, R.string.settings_about,R.string.settings_about_desc, 0);

	
	public static void initPreferences(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String wasInited = "settings_workspace_workspace_was_inited";
		boolean was_inited = prefs.getBoolean(wasInited, false);
		// No item state is read here, so isEnabled reports false until setEnabled changes it in
		// this process.
		if (!was_inited) {
					prefs.edit().putBoolean(wasInited, true).commit();
		}
	}

	private boolean enabled;
	private int itemId;
	private int titleRes;
	private int summaryRes;
	private String prefKey;

	private int kind;

	SettingsItem(int id, int title, int summary, int state) {
		itemId = id;
		titleRes = title;
		summaryRes = summary;
		kind = state;
	}
	SettingsItem(String key, int id, int title, int summary) {
		itemId = id;
		titleRes = title;
		summaryRes = summary;
		prefKey = key;
		kind = 0;
	}


	
	public final int getKind() {
		return kind;
	}

	/**
	 * Same compare-then-commit rule as in LauncherSetting: nothing is written when the flag
	 * matches the cached value.
	 */
	public final void setEnabled(Context context, boolean flag) {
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
