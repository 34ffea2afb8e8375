package com.ls.locker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.EventType;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/**
 * The locker's background service, started while the lock is on. Its ongoing notification shows
 * the current situation and when it began, or the time left while a place is being tagged. It
 * brings the lock screen up when the screen turns on and passes headset and dock changes on to
 * the situations.
 */
public class UpdateService extends Service {

	private static final String CHANNEL_ID = "lock";

	static int notificationId = 1;

	static Notification notification;

	/**
	 * When the tagging of a place ends.
	 */
	Calendar calendar;

	SimpleDateFormat timeFormat;

	Handler handler;

	NotificationManager notificationManager;

	private Timer timer;

	private SystemEventReceiver eventReceiver;

	private ScreenIntentReceiver screenReceiver;

	private PreferenceChangeListener preferenceListener;

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		handler = new TimeRemainingHandler(this);
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		calendar = Calendar.getInstance();
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.notification_channel_lock), NotificationManager.IMPORTANCE_LOW));
		}

		eventReceiver = new SystemEventReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		filter.addAction(Intent.ACTION_DOCK_EVENT);
		filter.addAction("action.start.rotate");
		filter.addAction("action.end.rotate");
		registerReceiver(eventReceiver, filter);
		screenReceiver = new ScreenIntentReceiver();
		registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
		preferenceListener = new PreferenceChangeListener(this);
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);

		startForeground(notificationId, buildNotification());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	/**
	 * The notification of the current situation: its name and the time it was shown at. A tap
	 * opens the main screen.
	 */
	Notification buildNotification() {
		Situation situation = SituationsHelper.getSituation(this);
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_lock);
		views.setTextViewText(R.id.title, situation != null ? situation.getName() : getString(R.string.app_name));
		views.setTextViewText(R.id.text, DateFormat.getTimeFormat(this).format(new Date()));
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL_ID)
				: new Notification.Builder(this);
		notification = builder.setSmallIcon(R.drawable.locker_icon).setContent(views).setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, LockerActivity.class), 0))
				.getNotification();
		return notification;
	}

	/**
	 * A headset plugged in or out is an event that may switch the situation.
	 */
	void handleHeadsetState(Intent intent) {
		EventType.setEventFlag(this, "headset_key", intent.getIntExtra("state", 0) != 0);
		SituationBroadcastReceiver.notifyChanged(this, false);
	}

	/**
	 * While a place is tagged, the notification counts down, each second, to the end stored in
	 * the "LocationInfo" preferences.
	 */
	void startRefreshTimer() {
		calendar.setTimeInMillis(getSharedPreferences("LocationInfo", MODE_PRIVATE).getLong("time", 0));
		stopRefreshTimer();
		timer = new Timer();
		timer.scheduleAtFixedRate(new UpdateTimerTask(this), 0, 1000);
	}

	private void stopRefreshTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Ends the countdown; the notification shows the situation again.
	 */
	void hideNotification() {
		stopRefreshTimer();
		startForeground(notificationId, buildNotification());
	}

	@Override
	public void onDestroy() {
		stopRefreshTimer();
		unregisterReceiver(eventReceiver);
		unregisterReceiver(screenReceiver);
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener);
		stopForeground(true);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
