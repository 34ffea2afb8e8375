/*
 * Forwards a check box toggle to SettingsList.toggleItem, finding the row from the Integer
 * position that SettingsListAdapter stores in the box's tag.
 */
package com.ls.devicesettings;

import android.widget.CompoundButton;

final class SettingsListCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final SettingsList settingsList;
	
	SettingsListCheckListener(SettingsList settingsList) {
		this.settingsList = settingsList;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Integer input = (Integer) buttonView.getTag();
		// A check box bound without a position tag cannot be mapped to an item, so it throws.
		if (input == null)
			throw new IllegalArgumentException(
					"No button input posiiotn specified in tag");
		settingsList.toggleItem(input, isChecked);
	}
	
}
