/*
 * Places a TimeWidget through the WidgetHost shadow, waits on the real clock for its hours-minutes
 * view to fill, and checks the three texts against times taken just before and after. It then
 * clears the time and waits for it to be written again, sends the disabled broadcast, and waits
 * for the "Timer-" thread that appeared since the start to end.
 */
package com.ls.ui.widget.timer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.widget.WidgetHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class ClockWidgetTest {

	/**
	 * A placed clock shows the time on a 24-hour clock, am/pm and the date, and keeps them
	 * current until the last clock is removed.
	 */
	@Test
	public void clockShowsTimeAndDate() throws Exception {
		// The @Config shadow makes WidgetHost stand in for AppWidgetManager, so extracting it
		// gives the host that places widgets.
		WidgetHost host = (WidgetHost) Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		// Threads alive before the widget exists, so a "Timer-" thread found later must have been
		// started after this point.
		Set<Thread> running = Thread.getAllStackTraces().keySet();
		Date before = new Date();
		int widget = host.createWidget(TimeWidget.class, R.layout.view_time_widget);
		View clock = host.getViewFor(widget);
		TextView time = (TextView) clock.findViewById(R.id.widget_hours_minutes);
		waitForText(time);
		Date after = new Date();
		// Either bound is accepted, so a minute that turns mid-test passes: 09:59 before and 10:00
		// after both match.
		SimpleDateFormat hoursMinutes = new SimpleDateFormat("HH:mm");
		assertTrue(time.getText().toString(), Arrays.asList(hoursMinutes.format(before), hoursMinutes.format(after))
				.contains(time.getText().toString()));
		assertTrue(Arrays.asList("am", "pm").contains(((TextView) clock.findViewById(R.id.widget_is_am)).getText().toString()));
		SimpleDateFormat date = new SimpleDateFormat("EEEE, MMMM dd");
		// The widget's date text must equal the lowercased pattern output.
		assertTrue(Arrays.asList(date.format(before).toLowerCase(), date.format(after).toLowerCase())
				.contains(((TextView) clock.findViewById(R.id.widget_days_month)).getText().toString()));

		// An empty view filled again shows the timer keeps updating, not just once at placement.
		time.setText("");
		waitForText(time);

		// The clock's timer thread ends when the last clock is removed, so no update follows.
		Thread timer = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!running.contains(thread) && thread.getName().startsWith("Timer-")) {
				timer = thread;
			}
		}
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
				.setClass(RuntimeEnvironment.getApplication(), TimeWidget.class));
		// Runs the queued broadcast on the main looper so the widget receives it.
		shadowOf(Looper.getMainLooper()).idle();
		timer.join(15000);
		assertFalse(timer.isAlive());
	}

	private static void waitForText(TextView view) throws Exception {
		// Polls every 20 ms and fails with "timed out" after 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (view.getText().length() == 0) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
