package com.ls.launcher;

import android.app.Application;

import dalvik.system.VMRuntime;

public class LauncherApplication extends Application {

	@Override
	public void onCreate() {

		// Asks for a minimum heap of 5 * 1024 * 1024 = 5,242,880 bytes before the application
		// starts.
		VMRuntime.getRuntime().setMinimumHeapSize(5 * 1024L * 1024L);

		super.onCreate();
	}
}
