/*
 * Toggle handler for launcher settings. The button's tag holds a LauncherSetting ordinal, and the
 * setting is enabled or disabled to match. The two title settings also prompt for a restart.
 */
package com.ls.launcher;

import android.widget.CompoundButton;

import com.ls.locker.domain.devicesettings.LauncherSetting;

final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final WorkspaceSettingsList settings;

    SettingsCheckedChangeListener(WorkspaceSettingsList workspaceSettingsList) {
        settings = workspaceSettingsList;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean enabled) {
        Object obj = compoundButton.getTag();
        if (obj != null) {
            // The tag must be an Integer within the range of LauncherSetting.values(), or the cast
            // or the array lookup throws.
            int i = ((Integer) obj).intValue();
            LauncherSetting setting = LauncherSetting.values()[i];
            setting.setEnabled(settings, enabled);
            if (setting == LauncherSetting.HIDE_ICON_TITLES || setting == LauncherSetting.SHOW_SHORTCUTS_TITLES) {
                settings.confirmRestart();
            }
        } else {
            // A button without a tag is rejected here.
            throw new IllegalArgumentException("No button input posiiotn specified in tag");
        }
    }
}
