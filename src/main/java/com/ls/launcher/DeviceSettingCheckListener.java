/*
 * Turns a PanelSetting on or off when a checkbox changes, using the button's tag as the setting's
 * ordinal.
 */
package com.ls.launcher;

import android.widget.CompoundButton;

import com.ls.locker.domain.devicesettings.PanelSetting;

final class DeviceSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PanelList panelList;

	DeviceSettingCheckListener(PanelList panelList) {
		this.panelList = panelList;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// The tag must hold an Integer index into PanelSetting.values(); an index out of range
		// throws ArrayIndexOutOfBoundsException.
		Integer setting = (Integer) buttonView.getTag();
		if (setting == null) {
			throw new IllegalArgumentException("No button input posiiotn specified in tag");
		}
		PanelSetting.values()[setting].setEnabled(panelList, isChecked);
	}
};
