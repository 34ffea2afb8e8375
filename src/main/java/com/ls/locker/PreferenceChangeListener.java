/*
 * Watches preferences for UpdateService. Only a change to "pref_key_profile" calls startForeground
 * again with the same id and a newly built notification, which replaces the shown one.
 */
package com.ls.locker;

import android.content.SharedPreferences;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final UpdateService service;
	
	PreferenceChangeListener(UpdateService service) {
		this.service = service;
	}
	
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.contentEquals("pref_key_profile"))
		{
			service.startForeground(UpdateService.notificationId, service.buildNotification());
		}
	}
}
