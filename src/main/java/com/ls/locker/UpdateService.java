package com.ls.locker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The locker's background service, started while the lock is on.
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
