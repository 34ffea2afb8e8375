package com.ls.ui.widget.timer;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class ClockWidgetTest {

	/**
	 * Job 4: a placed clock shows the time on a 24-hour clock, am/pm and the date, and keeps them
	 * current until the last clock is removed.
	 */
	@Test
	public void clockShowsTimeAndDate() throws Exception {
		WidgetHost host = (WidgetHost) Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		int widget = host.createWidget(TimeWidget.class, R.layout.view_time_widget);
		View clock = host.getViewFor(widget);
		TextView time = (TextView) clock.findViewById(R.id.widget_hours_minutes);
		waitForText(time);
		Date now = new Date();
		SimpleDateFormat hoursMinutes = new SimpleDateFormat("HH:mm");
		assertTrue(time.getText().toString(), Arrays.asList(hoursMinutes.format(new Date(now.getTime() - 60000)),
				hoursMinutes.format(now)).contains(time.getText().toString()));
		assertTrue(Arrays.asList("am", "pm").contains(((TextView) clock.findViewById(R.id.widget_is_am)).getText().toString()));
		assertTrue(((TextView) clock.findViewById(R.id.widget_days_month)).getText().toString()
				.endsWith(new SimpleDateFormat("MMMM dd").format(now).toLowerCase()));

		time.setText("");
		waitForText(time);

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
				.setClass(RuntimeEnvironment.getApplication(), TimeWidget.class));
		shadowOf(Looper.getMainLooper()).idle();
		time.setText("");
		Thread.sleep(1500);
		assertEquals("", time.getText().toString());
	}

	private static void waitForText(TextView view) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (view.getText().length() == 0) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
