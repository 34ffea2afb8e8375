/*
 * Robolectric tests of the step that sets a situation's activation times and of the SelectedTime
 * dial picker. tap turns an hour into a touch on the dial by laying it out on a 480-unit square
 * and scaling that square to the dial's width. Ranges and repeat days are read back through
 * SituationFacade, and the picker's result is handed back to the step screen by hand.
 */
package com.ls.locker.ui.situations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.FreshDatabases;
import com.ls.locker.R;
import com.ls.locker.domain.situationhandling.TimeRangeVO;
import com.ls.locker.facade.SituationFacade;
import com.ls.ui.widget.timeselector.SelectedTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivationTimeTest {

	@Before
	public void setUp() throws Exception {
		FreshDatabases.open();
	}

	/**
	 * Taps the dial at the hour (0 at the top, clockwise), or at its centre for -1.
	 */
	private static void tap(SelectedTime picker, int hour) {
		View dial = picker.findViewById(R.id.time_dial);
		// Twenty-four hours around the circle make 15 degrees per hour.
		double angle = Math.toRadians(hour * 15);
		// Hour -1 gives radius 0, a tap at the centre point (240, 240).
		float radius = hour < 0 ? 0 : 200;
		// Both axes use the width's scale, so the dial is treated as square.
		float scale = dial.getWidth() / 480f;
		float x = (float) (240 + radius * Math.sin(angle)) * scale;
		// Screen y grows downward, so subtracting the cosine puts hour 0 at the top; hour 6 gives
		// (440, 240) before scaling.
		float y = (float) (240 - radius * Math.cos(angle)) * scale;
		long time = SystemClock.uptimeMillis();
		dial.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		// A down and an up at the same point and time make a single tap.
		dial.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The edit hub's time button opens the step: a range picked on the dial and refined is stored
	 * for the situation and listed; the repeat days chosen in the day dialog, kept when it is left
	 * with Back, are stored when the screen closes; a range can be removed.
	 */
	@Test
	public void timeStepStoresRangesAndRepeatDays() {
		Intent edit = new Intent().putExtra("situation_id_key", 3L);
		AddSituationManualActivity hub = Robolectric.buildActivity(AddSituationManualActivity.class, edit).setup().get();
		hub.findViewById(R.id.time_button).performClick();
		Intent step = shadowOf(hub).getNextStartedActivity();
		assertEquals(SituationManualTimeActivity.class.getName(), step.getComponent().getClassName());
		SituationManualTimeActivity screen = Robolectric.buildActivity(SituationManualTimeActivity.class, step)
				.setup().get();
		screen.findViewById(R.id.btn_add_time_range_range).performClick();
		// The picker is started for a result; the same intent is passed to receiveResult below to
		// match that request.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(SelectedTime.class.getName(), pick.getComponent().getClassName());

		SelectedTime picker = Robolectric.buildActivity(SelectedTime.class, pick).setup().get();
		// Taps at 8 and 10 pick the range 08:00 to 10:00.
		tap(picker, 8);
		tap(picker, 10);
		// start_later moves the start 15 minutes later, to 08:15.
		picker.findViewById(R.id.start_later).performClick();
		assertEquals("08:15", text(picker, R.id.time_start));
		picker.findViewById(R.id.btn_set).performClick();
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		List<TimeRangeVO> ranges = new SituationFacade().getTimeRanges(3);
		// Situation 3 already has one range, so the new range is second.
		assertEquals(2, ranges.size());
		// The start offset is in minutes from midnight, 8 * 60 + 15 = 495, and the duration runs
		// to 10:00: 600 - 495 = 105.
		assertEquals(495, ranges.get(1).getStartOffset());
		assertEquals(105, ranges.get(1).getDuration());
		ListView list = (ListView) screen.findViewById(R.id.list_time_ranges);
		// The row is built from the adapter directly rather than read from a laid-out ListView
		// child.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("08:15 AM - 10:00 AM", ((TextView) row.findViewById(R.id.selecttimeAm)).getText().toString());

		// Removing a row deletes the range from the store and from the list.
		row.findViewById(R.id.remove_item).performClick();
		assertEquals(1, new SituationFacade().getTimeRanges(3).size());
		assertEquals(1, list.getAdapter().getCount());

		String days = text(screen, R.id.repeatingDays);
		screen.findViewById(R.id.btn_repeat).performClick();
		// Leaving the days dialog with Back must keep the days that were shown.
		ShadowDialog.getLatestDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(days, text(screen, R.id.repeatingDays));
		screen.findViewById(R.id.btn_repeat).performClick();
		// Clicking Sunday takes it out of the chosen days, as the list checked below shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.sunday).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_set_date).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The days are stored when the screen closes, so both screens are closed before they are
		// read.
		screen.onBackPressed();
		hub.onBackPressed();
		assertEquals(Arrays.asList(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
				Calendar.FRIDAY, Calendar.SATURDAY), new SituationFacade().getRepeatDays(3));
	}

	/**
	 * The refiner moves a time across midnight; an empty range can't be set, and the dial's centre
	 * empties the range again.
	 */
	@Test
	public void pickerWrapsMidnightAndRefusesEmptyRange() {
		// Built without an intent, the picker starts with an empty range at 00:00, so it can't be
		// set yet.
		SelectedTime picker = Robolectric.buildActivity(SelectedTime.class).setup().get();
		assertFalse(picker.findViewById(R.id.btn_set).isEnabled());
		// One step earlier from 00:00 wraps back to 23:45.
		picker.findViewById(R.id.start_earlier).performClick();
		assertEquals("23:45", text(picker, R.id.time_start));
		// The range 23:45 to 00:15 spans midnight and lasts 30 minutes, so it can now be set.
		picker.findViewById(R.id.end_later).performClick();
		assertEquals("00:15", text(picker, R.id.time_end));
		assertTrue(picker.findViewById(R.id.btn_set).isEnabled());
		// A tap at the dial's centre puts the start back to 00:00 and empties the range.
		tap(picker, -1);
		assertEquals("00:00", text(picker, R.id.time_start));
		assertFalse(picker.findViewById(R.id.btn_set).isEnabled());
	}
}
