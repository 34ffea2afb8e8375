package com.ls.locker;

import android.view.View;

final class LockerActivityClickListenerQ implements View.OnClickListener {
	final LockerActivity activity;
	
	LockerActivityClickListenerQ(LockerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Forwards the click to openSettings of the activity; the view is ignored.
	 */
	@Override
	public final void onClick(View v) {
		LockerActivity.openSettings(activity);
	}
}
