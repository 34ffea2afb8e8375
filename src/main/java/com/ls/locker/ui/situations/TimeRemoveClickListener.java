/*
 * Removes the time range whose Long key is stored as the clicked view's tag, then redraws the list
 * of ranges.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class TimeRemoveClickListener implements View.OnClickListener {

	final SituationManualTimeActivity activity;

	TimeRemoveClickListener(SituationManualTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		long time = (Long)v.getTag();
		SituationManualTimeActivity.removeTimeRange(activity, time);
		activity.refreshTimeRanges();
	}
}
