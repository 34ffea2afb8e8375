package com.ls.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ls.launcher.Launcher;
import com.ls.launcher.LockerEditorActivity;
import com.ls.util.LockerPrefs;

/**
 * Brings the lock screen up when the screen turns on while the lock is on. UpdateService registers
 * it, as the screen broadcasts reach only receivers registered at run time.
 */
public class ScreenIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && LockerPrefs.isLockerEnabled(context)
				&& !LockerEditorActivity.isEditing()) {
			launchLauncher(context, true);
		}
	}

	/**
	 * Restarts a showing lock screen, so that it shows the current situation and settings.
	 */
	public static void showLockerIfActive(Context context) {
		if (Launcher.isActive()) {
			restartLocker(context, false);
		}
	}

	/**
	 * Closes the lock screen and, a second later, opens it again; turnOn wakes the screen for it.
	 */
	public static void restartLocker(Context context, boolean turnOn) {
		new ScreenWakeThread(context, turnOn).start();
	}

	/**
	 * Opens the lock screen; turnOn wakes the screen for it.
	 */
	static void launchLauncher(Context context, boolean turnOn) {
		Intent intent = new Intent(context, Launcher.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("turn_on", turnOn);
		context.startActivity(intent);
	}

	/**
	 * Closes the lock screen.
	 */
	static void sendStopLockerBroadcast(Context context) {
		context.sendBroadcast(new Intent(Locker.IntentConstants.ACTION_CLOSE_LOCKER));
	}
}
