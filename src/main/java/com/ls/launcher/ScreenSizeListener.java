/*
 * Applies a new screen count. When the count differs from the current one, it resizes the screens,
 * stores the count and a new default screen, reloads the list and asks to confirm a restart.
 */
package com.ls.launcher;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class ScreenSizeListener implements ScreenChangeListener {
    final WorkspaceSettingsList settings;

    ScreenSizeListener(WorkspaceSettingsList workspaceSettingsList) {
        settings = workspaceSettingsList;
    }

    @Override
    public final void onValueChanged(int value) {
        if (value != settings.settings.getScreenSize()) {
            WorkspaceSettingsList.resizeScreens(settings, value);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(settings).edit();
            editor.putInt("pref_key_launcher_screen_size", value);
            // The default becomes the middle screen through integer division, for example 5 gives
            // 3 and 4 gives 2.
            editor.putInt("pref_key_launcher_default_screen", (1 + value) / 2);
            editor.commit();
            WorkspaceSettingsList.reloadItems(settings);
            settings.confirmRestart();
        }
    }
}
