package com.ls.locker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's cell and records places. Every cell change goes to CellStateListener; the
 * start and the end of a recording come as broadcasts to LocationActionReceiver.
 */
public class LocationService extends Service {

	private LocationActionReceiver actionReceiver;
	private CellStateListener cellListener;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		actionReceiver = new LocationActionReceiver(this);
		IntentFilter filter = new IntentFilter("action.start.record");
		filter.addAction("action_end_recording");
		registerReceiver(actionReceiver, filter);

		cellListener = new CellStateListener(this);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_CELL_LOCATION);
	}

	/**
	 * A recording still running ends with the service, so no later cell is added to its place.
	 */
	@Override
	public void onDestroy() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(cellListener, PhoneStateListener.LISTEN_NONE);
		unregisterReceiver(actionReceiver);
		stopRecording();
		super.onDestroy();
	}

	/**
	 * Stores the place being recorded and the end time, now plus hour and minute, in the
	 * LocationInfo preferences that CellStateListener and the recording screen read, and sets an
	 * alarm that ends the recording at that time.
	 */
	void startRecording(long id, int hour, int minute) {
		long time = System.currentTimeMillis() + (hour * 60L + minute) * 60000L;
		SharedPreferences.Editor editor = getSharedPreferences("LocationInfo", Context.MODE_PRIVATE).edit();
		editor.putBoolean("isRecording", true);
		editor.putLong("id", id);
		editor.putLong("time", time);
		editor.commit();

		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, time, createEndIntent());
	}

	/**
	 * Clears the recording flag, cancels the end alarm and tells the notification that tagging
	 * is over.
	 */
	void stopRecording() {
		getSharedPreferences("LocationInfo", Context.MODE_PRIVATE).edit().putBoolean("isRecording", false).commit();

		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(createEndIntent());

		sendBroadcast(new Intent("action.end.rotate"));
	}

	/**
	 * The end alarm sends the same action as the recording screen's Stop button.
	 */
	private PendingIntent createEndIntent() {
		return PendingIntent.getBroadcast(this, 0, new Intent("action_end_recording"), 0);
	}
}
