package com.ls.locker;

import android.view.View;

final class LockerActivityClickListenerP implements View.OnClickListener {
	final LockerActivity activity;
	
	LockerActivityClickListenerP(LockerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Forwards the click to openEditor of the activity; the view is ignored.
	 */
	@Override
	public final void onClick(View v) {
		LockerActivity.openEditor(activity);
	}
}
