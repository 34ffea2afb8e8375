package com.ls.locker.domain.situationhandling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.FreshDatabases;
import com.ls.locker.database.DatabaseManager;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.facade.SituationFacade;
import com.ls.util.LockerPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SituationSwitchTest {

	private Application app;

	private SituationFacade store;

	/**
	 * The minute the test's ranges are laid around, read once so that the minute turning during
	 * a test moves neither a range nor the alarm expected at its end.
	 */
	private Calendar now;

	@Before
	public void setUp() throws Exception {
		FreshDatabases.open();
		app = RuntimeEnvironment.getApplication();
		store = new SituationFacade();
		// Only the ranges a test adds count.
		store.deleteTimeRange(1);
		store.deleteTimeRange(2);
		LockerPrefs.setLockerEnabled(true, app);
		now = Calendar.getInstance();
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Gives the situation a daily range from minutesBefore ago, lasting duration minutes.
	 */
	private void addRange(long situationId, int minutesBefore, int duration) {
		TimeRangeVO range = new TimeRangeVO();
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		range.setStartOffset((minute - minutesBefore + 1440) % 1440);
		range.setDuration(duration);
		store.updateTimeRange(range, situationId);
	}

	/**
	 * The receiver makes the situation whose range holds now the active one, applies its phone
	 * settings and sets the alarm for the end of that range.
	 */
	@Test
	public void receiverSwitchesToTimedSituationAndAppliesIt() {
		addRange(3, 30, 60);

		receive();

		assertEquals(3, SituationsHelper.getCurrentProfile(app));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(false, ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
		Intent brightness = shadowOf(app).getNextStartedActivity();
		assertEquals(BrightnessActivity.class.getName(), brightness.getComponent().getClassName());
		assertEquals(15 * 255 / 100, brightness.getIntExtra("brightness", -1));
		BrightnessActivity window = Robolectric.buildActivity(BrightnessActivity.class, brightness).setup().get();
		assertEquals(38 / 255f, window.getWindow().getAttributes().screenBrightness, 0.001f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(window.isFinishing());

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		long alarm = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
		now.add(Calendar.MINUTE, 30);
		assertEquals(now.getTimeInMillis(), alarm);
	}

	/**
	 * A switched-on event (airplane mode) takes the range of its situation that holds now, but only
	 * while that situation repeats today; else the event's first situation.
	 */
	@Test
	public void eventTakesRangesOfSituationsRepeatingToday() {
		addRange(3, 30, 60);
		DatabaseManager database = DatabaseManager.getInstance().open();
		ContentValues enable = new ContentValues();
		enable.put("enable", 1);
		database.updateRows("table_Xevent_enable", "event_id = 3", enable);
		for (long situationId : new long[] { 2, 3 }) {
			ContentValues link = new ContentValues();
			link.put("event_id", 3);
			link.put("situation_id", situationId);
			database.insertRow("table_Xevent_triggers", link);
		}
		database.close();
		Settings.System.putInt(app.getContentResolver(), "airplane_mode_on", 1);
		receive();
		assertEquals(3, SituationsHelper.getCurrentProfile(app));

		store.replaceRepeatDays(Collections.emptyList(), 3);
		receive();
		assertEquals(2, SituationsHelper.getCurrentProfile(app));
	}

	private void receive() {
		SituationBroadcastReceiver.notifyChanged(app, false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * With no range for now the default situation becomes active, with its automatic brightness
	 * and half ringer volume, and no alarm is set.
	 */
	@Test
	public void noRangeFallsBackToDefaultSituation() {
		SituationsHelper.setCurrentProfile(app, 3, true);
		receive();

		assertEquals(1, SituationsHelper.getCurrentProfile(app));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING) * 50 / 100,
				audio.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
				Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertTrue(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
		assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	/**
	 * Of two ranges that hold now, the one that started last wins; a disabled situation's ranges
	 * don't count; nothing switches while the lock is off.
	 */
	@Test
	public void latestRangeOfEnabledSituationWins() {
		addRange(1, 60, 120);
		addRange(3, 30, 60);
		receive();
		assertEquals(3, SituationsHelper.getCurrentProfile(app));

		Situation night = store.getSituation(3);
		night.setEnabled(false);
		store.saveSituation(night);
		receive();
		assertEquals(1, SituationsHelper.getCurrentProfile(app));

		night.setEnabled(true);
		store.saveSituation(night);
		LockerPrefs.setLockerEnabled(false, app);
		receive();
		assertEquals(1, SituationsHelper.getCurrentProfile(app));
	}
}
