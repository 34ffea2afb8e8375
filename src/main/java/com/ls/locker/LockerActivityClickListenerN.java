package com.ls.locker;

import android.view.View;

final class LockerActivityClickListenerN implements View.OnClickListener {
	final LockerActivity activity;
	
	LockerActivityClickListenerN(LockerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Forwards the click to openPlanner of the activity; the view is ignored.
	 */
	@Override
	public final void onClick(View v) {
		LockerActivity.openPlanner(activity);
	}
}
