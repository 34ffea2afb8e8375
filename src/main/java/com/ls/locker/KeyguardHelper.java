/*
 * Keeps one process-wide KeyguardManager and KeyguardLock in an enum singleton; initKeyguard must
 * run before keyguardLock is used.
 */
package com.ls.locker;

import android.app.KeyguardManager;
import android.content.Context;

public enum KeyguardHelper {
	INSTANCE;
	
	KeyguardManager keyguardManager;
	KeyguardManager.KeyguardLock keyguardLock;
	
	public final synchronized void initKeyguard(Context context) {
		// Only the first call creates the pair; later calls keep it, whatever context they pass.
		if (keyguardManager == null && keyguardLock == null) {
			keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			keyguardLock = keyguardManager.newKeyguardLock("keyguard");
		}
	}
}
