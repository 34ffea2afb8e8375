package com.ls.locker;

import android.view.View;

final class LockerActivityClickListenerO implements View.OnClickListener {
	final LockerActivity activity;
	
	LockerActivityClickListenerO(LockerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Forwards the click to openSkinShop of the activity; the view is ignored.
	 */
	@Override
	public final void onClick(View v) {
		LockerActivity.openSkinShop(activity);
	}
}
