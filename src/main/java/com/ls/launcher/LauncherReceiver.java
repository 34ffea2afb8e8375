/*
 * Forwards every broadcast it receives to the launcher it was built with, ignoring the context and
 * the intent contents.
 */
package com.ls.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LauncherReceiver extends BroadcastReceiver {

	final Launcher launcher;

	private LauncherReceiver(Launcher launcher) {
		this.launcher = launcher;
	}

	LauncherReceiver(Launcher launcher, byte marker) {
		this(launcher);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		launcher.onBroadcastReceived();
	}
}
