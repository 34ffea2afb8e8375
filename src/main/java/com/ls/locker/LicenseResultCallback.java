/*
 * Receives a license check result for LockerActivity. Method a dismisses dialog 456 and hides the
 * progress indicator; b and applicationError hide the indicator and show dialog 456. All three do
 * nothing once the activity is finishing.
 */
package com.ls.locker;

import com.android.vending.licensing.LicenseCheckerCallback;

final class LicenseResultCallback implements LicenseCheckerCallback {
	final LockerActivity activity;
	
	private LicenseResultCallback(LockerActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The byte parameter is ignored; this constructor only delegates to the private one.
	 */
	LicenseResultCallback(LockerActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void a() {
		if (!activity.isFinishing()) {
			// Should allow user access. 
			try {
				// dismissDialog throws if dialog 456 was never shown, so the exception is caught
				// and hideProgress still runs.
				activity.dismissDialog(456);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			activity.getString(R.string.allow);
			LockerActivity.hideProgress(activity);
		}
	}
	
	@Override
	public final void b() {
		if (!activity.isFinishing()) {
			// Should not allow access. 
			activity.getString(R.string.dont_allow);
			LockerActivity.hideProgress(activity);
			activity.showDialog(456);
		} 
	}
	
	@Override
	public final void applicationError(LicenseCheckerCallback.ApplicationErrorCode errorCode) {
		if (!activity.isFinishing()) {
			// Should not allow access. 
			String.format(activity.getString(R.string.application_error), errorCode);
			LockerActivity.hideProgress(activity);
			activity.showDialog(456);
		}
	}
}
