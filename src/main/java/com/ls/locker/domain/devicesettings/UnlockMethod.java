/*
 * Lists the unlock methods and button permissions as constants with an id and a title resource,
 * plus an in-memory enabled flag that starts false. A flag changes only through setEnabled, which
 * also writes it to preferences. Nothing in this enum reads the stored values back, so isEnabled
 * reports only what the current process has set.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ls.locker.R;

public enum UnlockMethod {
    UNLOCK_METHOD(1, R.string.settings_unlock_methods),
    BACK_BUTTON_UNLOCK(2, R.string.settings_back_button_unlock),
    CAMERA_BUTTON_UNLOCK(3, R.string.UnlockMethods_Cameta),
    TRACKBALL_UNLOCK(4, R.string.settings_trackball_unlock),
    SLIDE_KEYBOARD_UNLOCK(5, R.string.settings_slide_keyboard_unlock),
    BUTTON_ACTIONS(6, R.string.settings_button_actions),
    RESET_HOME_ACTIVITY(7, R.string.reset_home_activity),
    ALLOW_HOME_BUTTON(8, R.string.ButtonActions_Home),
    ALLOW_MENU_BUTTON(9, R.string.ButtonActions_Allow),
    ALLOW_CALL_BUTTON(10, R.string.ButtonActions_Call),
    ONLY_DURING_MUSIC(11, R.string.ButtonActions_Only),
    ALLOW_VOLUME_BUTTONS(12, R.string.ButtonActions_Volume),
    ALLOW_LONG_SEARCH(13, R.string.ButtonActions_Long);

	private int id;

	private int titleRes;

	private boolean enabled;

	UnlockMethod(int id, int titleRes) {
		this.id = id;
		this.titleRes = titleRes;
	}

    public final int getTitleRes() {
        return titleRes;
    }

    /**
     * Writes only when the flag or the stored value differs, under the constant name, into the same
     * "button_inputs_preferences" file as ButtonAction. Constants with the same name, such as
     * ALLOW_HOME_BUTTON, therefore share one key.
     */
    public final void setEnabled(Context context, boolean enabled) {

        SharedPreferences settings = context.getSharedPreferences(
                "button_inputs_preferences", Context.MODE_APPEND);

        // The read uses !enabled as its default, so a missing key counts as different and gets
        // written. For example, setEnabled(false) on a fresh install stores false even though the
        // flag was already false.
        if (this.enabled != enabled || settings.getBoolean(this.name(), !enabled) != enabled) {

            this.enabled = enabled;

            settings.edit().putBoolean(this.name(), enabled).commit();

        }
    }

    public final int getId() {
        return id;
    }

	public final boolean isEnabled() {
		return enabled;
	}
}
