/*
 * Forwards a checkbox change to ButtonSettingsList.toggleItem, using the row position stored as an
 * Integer in the button's tag.
 */
package com.ls.devicesettings;

import android.widget.CompoundButton;

final class ButtonSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ButtonSettingsList list;

	ButtonSettingsCheckListener(ButtonSettingsList list) {
		this.list = list;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean state) {
		Integer position = (Integer) button.getTag();

		// An untagged button throws instead of toggling a row; a tag of another type fails earlier
		// at the cast.
		if (position == null) {
			throw new IllegalArgumentException("No button input posiiotn specified in tag");
		} else {
			list.toggleItem(position, state);
		}
	}
}
