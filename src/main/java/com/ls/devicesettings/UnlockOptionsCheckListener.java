/*
 * Passes a checkbox change to UnlockOptions.setOptionChecked, keyed by the Integer position kept
 * in the button's tag.
 */
package com.ls.devicesettings;

import android.widget.CompoundButton;

final class UnlockOptionsCheckListener implements CompoundButton.OnCheckedChangeListener {
	final UnlockOptions options;

	UnlockOptionsCheckListener(UnlockOptions options) {
		this.options = options;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean state) {
		Integer position = (Integer) button.getTag();

		// An untagged button throws instead of updating an option; a tag of another type fails
		// earlier at the cast.
		if (position == null) {
			throw new IllegalArgumentException("No button input posiiotn specified in tag");
		} else {
			options.setOptionChecked(position, state);
		}
	}
}
