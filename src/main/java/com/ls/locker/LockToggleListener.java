/*
 * Handles the lock switch changing. It updates the status text at once, then runs LockToggleThread
 * so the preference, service and keyguard work happens off the UI thread.
 */
package com.ls.locker;

import android.widget.CompoundButton;

final class LockToggleListener implements CompoundButton.OnCheckedChangeListener {
	final LockerActivity activity;
	private final KeyguardHelper keyguardHelper;
	
	LockToggleListener(LockerActivity activity, KeyguardHelper keyguardHelper) {
		this.activity = activity;
		this.keyguardHelper = keyguardHelper;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		activity.updateStatusText(isChecked);
		new LockToggleThread(this, isChecked, this.keyguardHelper).start();
	}
}
