/*
 * Applies a lock-switch change in the background, reaching the activity through the listener. The
 * two branches mirror each other: the locker flag in LockerPrefs is written, UpdateService and
 * LocationService are started or stopped, and the KeyguardHelper lock is disabled or re-enabled.
 * KeyguardHelper.initKeyguard must have run first, because keyguardLock is read directly.
 */
package com.ls.locker;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.ls.util.LockerPrefs;

final class LockToggleThread extends Thread {
	final LockToggleListener listener;
	private final boolean enabled;
	private final KeyguardHelper keyguardHelper;
	
	LockToggleThread(LockToggleListener listener, boolean enabled, KeyguardHelper keyguardHelper) {
		super();
		this.listener = listener;
		this.enabled = enabled;
		this.keyguardHelper = keyguardHelper;
	}
	
	@Override
	public final void run() {
		// Enabling saves the preference, starts the update and location services, then disables the
		// system keyguard with a 35 ms vibration as feedback.
		if (enabled) {
			LockerPrefs.setLockerEnabled(true, listener.activity);

			Intent updateIntent = new Intent(listener.activity, UpdateService.class);
			listener.activity.startService(updateIntent);
			Intent locationIntent = new Intent(listener.activity, LocationService.class);
			listener.activity.startService(locationIntent);
			this.keyguardHelper.keyguardLock.disableKeyguard();

			Vibrator vibrator = (Vibrator) listener.activity.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(35);
		}
		else {
			LockerPrefs.setLockerEnabled(false, listener.activity);
			Intent updateIntent = new Intent(listener.activity, UpdateService.class);
			listener.activity.stopService(updateIntent);
			Intent locationIntent = new Intent(listener.activity, LocationService.class);
			listener.activity.stopService(locationIntent);
			// Only disabling sends the "user.stoped" and "com.ls.locker.stop_locker" broadcasts.
			// They go out after both services are stopped and before the keyguard is re-enabled.
			Intent stopIntent = new Intent();
			stopIntent.setAction("user.stoped");
			listener.activity.sendBroadcast(stopIntent);
			Intent intent = new Intent("com.ls.locker.stop_locker");
			listener.activity.sendBroadcast(intent);
			this.keyguardHelper.keyguardLock.reenableKeyguard();
		}
	}
}
