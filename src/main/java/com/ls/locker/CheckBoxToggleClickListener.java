/*
 * Flips the checked state of the given CheckBox on each click; the held activity is not used.
 */
package com.ls.locker;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxToggleClickListener implements View.OnClickListener {
	final LockerActivity activity;
	private final CheckBox box;
	
	CheckBoxToggleClickListener(LockerActivity activity, CheckBox box) {
		this.activity = activity;
		this.box = box;
	}

	@Override
	public final void onClick(View v) {
		box.setChecked(!box.isChecked());
	}
}
