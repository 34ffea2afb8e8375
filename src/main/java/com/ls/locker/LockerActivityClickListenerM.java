package com.ls.locker;

import android.view.View;

final class LockerActivityClickListenerM implements View.OnClickListener {
	final LockerActivity activity;
	
	LockerActivityClickListenerM(LockerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Forwards the click to openPlaces of the activity; the view is ignored.
	 */
	@Override
	public final void onClick(View v) {
		LockerActivity.openPlaces(activity);
	}
}
