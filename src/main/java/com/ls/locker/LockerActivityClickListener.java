package com.ls.locker;

import android.view.View;

final class LockerActivityClickListener implements View.OnClickListener {
	final LockerActivity activity;
	
	LockerActivityClickListener(LockerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Forwards the click to openSituations of the activity; the view is ignored.
	 */
	@Override
	public final void onClick(View v) {
		LockerActivity.openSituations(activity);
	}
}
