/*
 * Reacts to a new default-screen choice. When it differs from the current setting, it stores the
 * value in the default shared preferences, reloads the settings list and asks to confirm a
 * restart.
 */
package com.ls.launcher;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class DefaultScreenListener2 implements ScreenChangeListener {
    final WorkspaceSettingsList settings;

    DefaultScreenListener2(WorkspaceSettingsList workspaceSettingsList) {
        settings = workspaceSettingsList;
    }

    @Override
    public final void onValueChanged(int value) {
        if (value != settings.settings.getDefaultScreen()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
            editor.putInt("pref_key_launcher_default_screen", value);
            // commit writes synchronously, so the value is stored before the reload and the
            // restart prompt.
            editor.commit();
            WorkspaceSettingsList.reloadItems(settings);
            settings.confirmRestart();
        }
    }
}
