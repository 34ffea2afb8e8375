/*
 * Sends the stop-locker broadcast, pauses about one second, then launches the launcher with
 * turnOn.
 */
package com.ls.locker;

import android.content.Context;

final class ScreenWakeThread extends Thread {
	
	private final Context context;
	private final boolean turnOn;
	
	ScreenWakeThread(Context context, boolean turnOn) {
		super();
		this.context = context;
		this.turnOn = turnOn;
	}
	
	@Override
	public final void run() {
		ScreenIntentReceiver.sendStopLockerBroadcast(context);
		
		// wait needs the monitor of this; an interrupt only shortens the pause, and the launch
		// still follows.
		synchronized(this) {
			try {
				this.wait(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		ScreenIntentReceiver.launchLauncher(context, turnOn);
	}
}
