/*
 * Click handler tied to a ButtonSettingsList whose onClick has an empty body, so every click is
 * ignored.
 */
package com.ls.devicesettings;

import android.view.View;

final class ButtonSettingsClickListener implements View.OnClickListener {
	final ButtonSettingsList list;

	ButtonSettingsClickListener(ButtonSettingsList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View view) {
	}
}
