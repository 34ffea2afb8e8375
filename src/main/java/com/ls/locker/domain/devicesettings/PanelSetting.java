/*
 * Describes the launcher panel settings, each tied to a key in the default shared preferences and
 * to a type code. Only constants of type 2 are on/off toggles whose flag loadState copies from
 * preferences. NUMBER_OF_PANELS and DEFAULT_PANEL have type 0 and are skipped by loadState.
 * setEnabled writes the flag under the constant's key when it changes.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.locker.R;

public enum PanelSetting {

    NUMBER_OF_PANELS("pref_key_launcher_screen_size", 111, R.string.pref_title_launcher_screen_size,
            R.string.pref_summary_launcher_screen_size, 0),

    DEFAULT_PANEL("pref_key_launcher_default_screen", 112, R.string.pref_title_launcher_default_screen,
            R.string.pref_summary_launcher_default_screen, 0),

    PANEL_JUMP("pref_key_launcher_panel_jump", 113, R.string.pref_title_enable_panel_jump,
            R.string.pref_summary_enable_panel_jump, 2),

    DOUBLE_TAP_ON_SCREEN("pref_key_launcher_double_tap", 114, R.string.pref_title_double_tap,
            R.string.pref_summary_double_tap, 2);

    private int id;

    private String prefKey;

    /**
     * 0 for the two panel-count and default-panel settings, 2 for PANEL_JUMP and
     * DOUBLE_TAP_ON_SCREEN; getType exposes it to callers.
     */
    private int type;

    private int titleRes;

    private int descRes;

    private boolean enabled;

    PanelSetting(String key, int id, int titleRes, int descRes, int type) {
        this.id = id;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.prefKey = key;
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final void setEnabled(Context context, boolean enabled) {

        // The flag belongs to the single enum constant, so the change is seen by every caller;
        // nothing is written when the value is unchanged.
        if (this.enabled != enabled) {

            this.enabled = enabled;

            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);

            settings.edit().putBoolean(prefKey, enabled).commit();

        }
    }

    public static void loadState(Context context) {
        PanelSetting[] arr = PanelSetting.values();
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        /*
         * Init workspace on the first launch. Current values are obtained from
         * default android preferences
         */
        boolean workspaceWasInited = preferences.getBoolean(
                "settings_punnels_workspace_workspace_was_inited", false);

        // Unlike ButtonAction and LauncherLabelOption, the first run sets no defaults, so both
        // toggles start false until they are changed.
        if (!workspaceWasInited) {

            preferences
                    .edit()
                    .putBoolean(
                            "settings_punnels_workspace_workspace_was_inited",
                            true).commit();
        }
        for (PanelSetting setting : arr) {

            // A missing key reads as false; for example, a fresh install loads PANEL_JUMP as
            // disabled.
            if (setting.prefKey != null && setting.type == 2) {
                setting.enabled = preferences.getBoolean(setting.prefKey, false);
            }
        }

    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getDescRes() {
        return descRes;
    }

    public final int getId() {
        return id;
    }

    public final boolean isEnabled() {
        return enabled;
    }

}
