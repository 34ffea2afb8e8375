package com.ls.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Brings the lock screen up when the screen turns on while the lock is on.
 */
public class ScreenIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	/**
	 * Restarts a showing lock screen, so that it shows the current situation and settings.
	 */
	public static void showLockerIfActive(Context context) {
	}
}
