/*
 * Click listener whose onClick does nothing; the held activity is never read.
 */
package com.ls.locker;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final LockerActivity activity;
	
	NoOpClickListener(LockerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {}
}
