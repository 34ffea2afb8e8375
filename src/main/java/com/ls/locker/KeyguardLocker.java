/*
 * Keeps one process-wide keyguard manager and keyguard lock, both created from the context passed
 * to the first init call.
 */
package com.ls.locker;

import android.app.KeyguardManager;
import android.content.Context;

public enum KeyguardLocker {
	INSTANCE;

	KeyguardManager keyguardManager;
	KeyguardManager.KeyguardLock lock;

	public synchronized void init(Context theContext) {
		// Later calls do nothing, whatever context they pass.
		if (keyguardManager == null && lock == null) {
			keyguardManager = (KeyguardManager) theContext
					.getSystemService(Context.KEYGUARD_SERVICE);
			lock = keyguardManager.newKeyguardLock(Context.KEYGUARD_SERVICE);
		}
	}
};
