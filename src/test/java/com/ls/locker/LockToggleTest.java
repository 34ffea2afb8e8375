/*
 * Robolectric tests of the lock switch on LockerActivity and of UpdateService's broadcast
 * handling. Each waitFor is given a supplier that returns null until the expected state holds,
 * because the effects checked here need not have happened when the click or broadcast returns. The
 * first test follows the check box through starting and stopping the services, the system keyguard
 * lock and the foreground notification. The second test sends headset and tagging broadcasts to a
 * created service and reads its notification's title.
 */
package com.ls.locker;

import static com.ls.launcher.LockScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class LockToggleTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The lock box starts the service, whose notification shows the situation, and the location
	 * service, and turns the system keyguard off; unchecked, it stops the service and turns the
	 * keyguard on again.
	 */
	@Test
	public void lockBoxStartsServiceWithNotificationAndStopsIt() throws Exception {
		LockerActivity activity = Robolectric.buildActivity(LockerActivity.class).setup().get();
		CheckBox lockBox = (CheckBox) activity.findViewById(R.id.chk_lock);
		// The first click checks the box and turns the lock on.
		lockBox.performClick();

		// UpdateService is expected to start before LocationService.
		Intent started = waitFor(() -> shadowOf(app).getNextStartedService());
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
		assertEquals(LocationService.class.getName(),
				waitFor(() -> shadowOf(app).getNextStartedService()).getComponent().getClassName());
		ShadowKeyguardManager.ShadowKeyguardLock keyguard = shadowOf(KeyguardHelper.INSTANCE.keyguardLock);
		// Returns non-null only once the keyguard lock held by KeyguardHelper is disabled.
		assertNotNull(waitFor(() -> keyguard.isEnabled() ? null : Boolean.TRUE));
		// The recorded start does not run the service, so it is built here from the same intent to
		// inspect its foreground notification.
		UpdateService service = Robolectric.buildService(UpdateService.class, started).create().get();
		Notification notification = shadowOf(service).getLastForegroundNotification();
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// The notification's RemoteViews are inflated to read the title; with the seed data, the
		// test expects the situation named Home.
		TextView title = (TextView) notification.contentView.apply(app, null).findViewById(R.id.title);
		assertEquals("Home", title.getText().toString());

		// The second click unchecks the box, which stops UpdateService and enables the keyguard
		// again.
		lockBox.performClick();
		Intent stopped = waitFor(() -> shadowOf(app).getNextStoppedService());
		assertEquals(UpdateService.class.getName(), stopped.getComponent().getClassName());
		assertNotNull(waitFor(() -> keyguard.isEnabled() ? Boolean.TRUE : null));
		assertFalse(com.ls.util.LockerPrefs.isLockerEnabled(app));
	}

	/**
	 * A headset plugged in while the lock is on becomes the headset event of the situations; the
	 * end of place tagging brings the situation back into the notification.
	 */
	@Test
	public void headsetAndTaggingEventsReachTheService() throws Exception {
		// The service is created so its broadcast receivers are registered.
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		// State 1 means a headset was plugged in.
		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.getSharedPreferences("event_preferences", 0).getBoolean("headset_key", false));
		String situationCheck = app.getString(R.string.Validate_Situation_Broadcast);
		// The headset event must also send a broadcast asking for the situation to be checked.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> situationCheck.equals(i.getAction())));

		// An end time one minute ahead makes the tagging broadcast find an unfinished recording.
		app.getSharedPreferences("LocationInfo", 0).edit().putLong("time", System.currentTimeMillis() + 60000).commit();
		app.sendBroadcast(new Intent("action.start.rotate"));
		String tagging = app.getString(R.string.application_notiffication_tagging);
		// The static notification is rebuilt and read until its title starts with the tagging
		// text.
		TextView title = waitFor(() -> {
			TextView shown = (TextView) UpdateService.notification.contentView.apply(app, null).findViewById(R.id.title);
			return shown.getText().toString().startsWith(tagging) ? shown : null;
		});
		assertNotNull(title);

		app.sendBroadcast(new Intent("action.end.rotate"));
		shadowOf(Looper.getMainLooper()).idle();
		title = (TextView) UpdateService.notification.contentView.apply(app, null).findViewById(R.id.title);
		assertEquals("Home", title.getText().toString());
		// onDestroy is called directly because the service was built without a controller that is
		// kept.
		service.onDestroy();
	}
}
