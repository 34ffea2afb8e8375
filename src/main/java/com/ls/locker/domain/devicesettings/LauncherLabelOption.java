/*
 * Holds the home-screen label options, each tied to its own key in the default shared preferences.
 * loadState sets SHOW_SHORTCUTS_TITLES to true on the first run and then copies every stored flag
 * into memory. setEnabled updates a flag and writes it under the same key, so later loads see the
 * change.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.locker.R;

/**
 * Ustawienia wyglądu etykiet ikon ekranu startowego.
 *
 */
public enum LauncherLabelOption {

    HIDE_ICON_TITLES("pref_key_launcher_hide_labels", 222, R.string.pref_title_hide_labels),

    SHOW_SHORTCUTS_TITLES("pref_key_launcher_show_shortcuts_label", 223, R.string.pref_title_show_shortcuts_label);

    private int id;

    private String prefKey;

    private int persistable;

    private int titleRes;

    private int descRes;

    private boolean enabled;

    /**
     * Every option gets persistable 2 and the shared fake description resource, so loadState loads
     * all of them.
     */
    LauncherLabelOption(String key, int id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.descRes = R.string.fake;
        this.prefKey = key;
        this.persistable = 2;
    }

    public final int getPersistable() {
        return persistable;
    }

    public final void setEnabled(Context context, boolean enabled) {

        // As in ButtonAction, a write happens only when the in-memory flag changes.
        if (this.enabled != enabled) {

            this.enabled = enabled;

            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);

            settings.edit().putBoolean(prefKey, enabled).commit();

        }
    }

    public static void loadState(Context context) {
        LauncherLabelOption[] options = LauncherLabelOption.values();

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);

        boolean workspaceWasInited = preferences.getBoolean(
                "unlockoptions_workspace_workspace_was_inited", false);

        // The default is set through setEnabled before the loop, so the stored true is read back.
        // HIDE_ICON_TITLES has no stored key yet and so reads as false.
        if (!workspaceWasInited) {
            SHOW_SHORTCUTS_TITLES.setEnabled(context, true);
            preferences.edit()
                    .putBoolean("unlockoptions_workspace_workspace_was_inited", true)
                    .commit();
        }
        for (LauncherLabelOption type : options) {

            if (type.prefKey != null && type.persistable == 2) {
                type.enabled = preferences.getBoolean(type.prefKey, false);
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
