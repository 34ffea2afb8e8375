/*
 * Click listener bound to a SettingsList; its onClick body is empty, so clicks change nothing.
 */
package com.ls.devicesettings;

import android.view.View;

final class SettingsListClickListener implements View.OnClickListener {
	
	final SettingsList settingsList;
	
	SettingsListClickListener(SettingsList settingsList) {
		this.settingsList = settingsList;
	}
	
	@Override
	public final void onClick(View v) {
	}
	
}
