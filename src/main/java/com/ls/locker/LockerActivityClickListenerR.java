package com.ls.locker;

import android.view.View;

final class LockerActivityClickListenerR implements View.OnClickListener {
	final LockerActivity activity;
	
	LockerActivityClickListenerR(LockerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Forwards the click to openHelp of the activity; the view is ignored.
	 */
	@Override
	public final void onClick(View v) {
		LockerActivity.openHelp(activity);
	}
}
