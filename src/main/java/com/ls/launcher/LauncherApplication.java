package com.ls.launcher;

import android.app.Application;

import com.ls.locker.database.DatabaseManager;
import com.ls.locker.domain.celllocation.LocationManager;
import com.ls.locker.skins.db.SkinProxy;
import com.ls.text.ProxyRegistry;

import dalvik.system.VMRuntime;

public class LauncherApplication extends Application {

	@Override
	public void onCreate() {

		// Asks for a minimum heap of 5 * 1024 * 1024 = 5,242,880 bytes before the application
		// starts.
		VMRuntime.getRuntime().setMinimumHeapSize(5 * 1024L * 1024L);

		super.onCreate();

		// Every part reads the main database through this manager and fetches its proxies here.
		DatabaseManager.getOrCreateInstance(this);
		ProxyRegistry.getInstance().register(new LocationManager());
		com.ls.locker.skins.db.DatabaseManager.getInstance(this);
		ProxyRegistry.getInstance().register(new SkinProxy());
	}
}
