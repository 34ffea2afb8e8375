package com.ls.ui.widget.timeselector;

import android.view.View;

/**
 * The Set button returns the picked range.
 */
final class TimeSetClickListener implements View.OnClickListener {

	final SelectedTime activity;

	TimeSetClickListener(SelectedTime activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.returnTimes();
	}
}
