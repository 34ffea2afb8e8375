package com.ls.locker;

import com.android.vending.licensing.LicenseCheckerCallback;

/**
 * Reacts to the license check result; every branch does nothing once the activity is finishing.
 */
final class LicenseResultCallback implements LicenseCheckerCallback {
	final LActivity activity;
	
	private LicenseResultCallback(LActivity activity) {
		this.activity = activity;
	}
	
	LicenseResultCallback(LActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void a() {
		if (!activity.isFinishing()) {
			// Should allow user access. 
			try {
				// Dialog 456 may not be showing, so a failed dismiss is only logged.
				activity.dismissDialog(456);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			activity.getString(R.string.allow);
			LActivity.access$500(activity);
		}
	}
	
	@Override
	public final void b() {
		if (!activity.isFinishing()) {
			// Should not allow access. 
			activity.getString(R.string.dont_allow);
			LActivity.access$500(activity);
			// Denial and application errors both end by showing dialog 456.
			activity.showDialog(456);
		} 
	}
	
	@Override
	public final void applicationError(LicenseCheckerCallback.ApplicationErrorCode errorCode) {
		if (!activity.isFinishing()) {
			// Should not allow access. 
			String.format(activity.getString(R.string.application_error), errorCode);
			LActivity.access$500(activity);
			activity.showDialog(456);
		}
	}
}
