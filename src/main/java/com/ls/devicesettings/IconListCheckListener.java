/*
 * Turns a checkbox change into enabling or disabling one LauncherLabelOption, then asks IconList
 * to show its restart dialog.
 */
package com.ls.devicesettings;

import android.widget.CompoundButton;

import com.ls.locker.domain.devicesettings.LauncherLabelOption;

final class IconListCheckListener implements CompoundButton.OnCheckedChangeListener {
	final IconList list;

	IconListCheckListener(IconList list) {
		this.list = list;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean state) {
		Integer position = (Integer) button.getTag();

		if (position == null) {
			throw new IllegalArgumentException("No button input posiiotn specified in tag");
		} else {
			// The tag position indexes LauncherLabelOption.values() in declaration order, so rows
			// must follow that order; a position past the end throws
			// ArrayIndexOutOfBoundsException.
			LauncherLabelOption option = LauncherLabelOption.values()[position];
			option.setEnabled(list, state);
			// The dialog appears after every change, whether the box was checked or unchecked.
			IconList.showRestartDialog(list);
		}
	}

}
