/*
 * Enumerates hardware-button unlock options. Each option's on/off flag is stored in the
 * button_inputs_preferences file under the constant's name. loadPreferences copies the stored
 * flags into the in-memory fields, so it must run before isEnabled is relied on.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ls.locker.R;

public enum UnlockMethod2 {

	BACK_BUTTON_UNLOCK(1, R.string.settings_back_button_unlock), 
	CAMERA_BUTTON_UNLOCK(2, R.string.UnlockMethods_Cameta),
	TRACKBALL_UNLOCK(3, R.string.settings_trackball_unlock), 
	SLIDE_KEYBOARD_UNLOCK(4, R.string.settings_slide_keyboard_unlock);

	public static void loadPreferences(Context context) {
		UnlockMethod2[] items = UnlockMethod2.values();
		final String PREFS_NAME = "button_inputs_preferences";
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		String wasInited = "unlockoptions_workspace_workspace_was_inited";

		boolean was_inited = prefs.getBoolean(wasInited, false);

		if (!was_inited) {
					prefs.edit().putBoolean(wasInited, true).commit();
		}

		// Every constant is built with kind 2, so all four are loaded. Renaming a constant changes
		// its key, and its stored flag then reads as false.
		for (UnlockMethod2 item : items) {
			if (item.kind == 2)
				item.enabled = prefs.getBoolean(item.name(), false);
		}
	}
	
	/**
	 * Must name the same file as the local copy in loadPreferences, or writes and reads would go
	 * to different files.
	 */
	private static final String PREFS_NAME = "button_inputs_preferences";
	private boolean enabled;
	private int itemId;
	private int titleRes;
	private int summaryRes;
	private int kind;

	UnlockMethod2(int id, int title) {
		itemId = id;
		titleRes = title;
		summaryRes = R.string.fake;
		kind = 2;
	}

	public final int getKind() {
		return kind;
	}

	public final void setEnabled(Context context, boolean flag) {
		if (enabled != flag) {
			enabled = flag;

			context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND)
					.edit().putBoolean(this.name(), enabled).commit();
		}
	}

	public final int getTitleRes() {
		return titleRes;
	}

	public final int getSummaryRes() {
		return summaryRes;
	}

	public final int getItemId() {
		return itemId;
	}

	public final boolean isEnabled() {
		return enabled;
	}
}
