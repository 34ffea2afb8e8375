/*
 * Sets up process-wide state when the application starts. This covers a minimum heap size, the
 * main database manager and the proxies other code fetches from ProxyRegistry. It also restores
 * the saved states of the settings enums and creates the skin database with its proxy.
 */
package com.ls.launcher;

import android.app.Application;

import com.ls.locker.database.DatabaseManager;
import com.ls.locker.domain.celllocation.LocationManager;
import com.ls.locker.domain.devicesettings.ButtonAction;
import com.ls.locker.domain.devicesettings.LauncherAction;
import com.ls.locker.domain.devicesettings.LauncherLabelOption;
import com.ls.locker.domain.devicesettings.PanelSetting;
import com.ls.locker.domain.devicesettings.SettingsItem;
import com.ls.locker.domain.devicesettings.UnlockMethod2;
import com.ls.locker.domain.situation.SituationProxy;
import com.ls.locker.skins.db.SkinProxy;
import com.ls.text.ProxyRegistry;

import dalvik.system.VMRuntime;

public class LauncherApplication extends Application {

	@Override
	public void onCreate() {

		// Set before super.onCreate, so the 5 MB floor (5 × 1024 × 1024 bytes) is in place before
		// any other startup work.
		VMRuntime.getRuntime().setMinimumHeapSize(5 * 1024L * 1024L);

		super.onCreate();

		// Every part reads the main database through this manager and fetches its proxies here.
		DatabaseManager.getOrCreateInstance(this);
		ProxyRegistry.getInstance().register(new LocationManager());
		ProxyRegistry.getInstance().register(new SituationProxy());

		// The settings toggles keep their saved state across a restart.
		UnlockMethod2.loadPreferences(this);
		ButtonAction.loadState(this);
		LauncherLabelOption.loadState(this);
		PanelSetting.loadState(this);
		LauncherAction.loadState(this);
		SettingsItem.initPreferences(this);
		// The skin database manager is created before its proxy is registered on the next line.
		com.ls.locker.skins.db.DatabaseManager.getInstance(this);
		ProxyRegistry.getInstance().register(new SkinProxy());
	}
}
