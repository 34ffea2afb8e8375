package com.ls.locker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Watches the phone's cell and records places.
 */
public class LocationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
