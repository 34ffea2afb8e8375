/*
 * When run, hides the activity's indeterminate progress indicator; it touches the window, so it
 * must run on the UI thread.
 */
package com.ls.locker;

final class ProgressIndicatorHider implements Runnable {
	final LockerActivity activity;
	
	ProgressIndicatorHider(LockerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.setProgressBarIndeterminateVisibility(false);
	}
}
