/*
 * Stand-in for the market licensing library's checker. There is no licence server here, so every
 * check is refused: the callback's denial b() runs on the main thread.
 */
package com.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(new Runnable() {

			public void run() {
				callback.b();
			}
		});
	}
}
