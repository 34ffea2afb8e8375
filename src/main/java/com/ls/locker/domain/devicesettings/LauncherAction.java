/*
 * Lists the launcher-related choices, each with an id and title and description resources, and
 * loads their flags from the "home_blocker_inputs_preferences" file. That file keeps its own copy
 * of the first-run marker key that ButtonAction also uses, so the two markers are set
 * independently of each other.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ls.locker.R;

/**
 * Wybór aplikacji będącej domowym ekranem systemu
 *
 */
public enum LauncherAction {
    MY_LAUNCHER(3, R.string.my_launcher, R.string.my_launcher_desk),
    CLEAR_DEFAULT_LUNCHER(4, R.string.settings_button_settings_clear_default_luncher,
            R.string.settings_button_settings_clear_default_luncher_desk);
    private int id;

    private int titleRes;

    private boolean enabled;

    private int persistable;

    private int descRes;

    LauncherAction(int id, int titleRes, int descRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.descRes = descRes;
        // persistable is fixed here for every constant instead of being passed per constant.
        this.persistable = 1;
    }

    public static void loadState(Context context) {
        LauncherAction[] types = LauncherAction.values();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "home_blocker_inputs_preferences", Context.MODE_PRIVATE);

        boolean workspaceWasInited = sharedPreferences.getBoolean(
                "button_workspace_workspace_was_inited", false);

        // On the first run only the marker is written; no flag is given a default value.
        if (!workspaceWasInited) {

            sharedPreferences.edit()
                    .putBoolean("button_workspace_workspace_was_inited", true)
                    .commit();
        }
        for (LauncherAction type : types) {
            if (type.persistable == 2)
                type.enabled = sharedPreferences.getBoolean(type.name(), false);
        }
    }
}
