package com.ls.ui.widget.timeselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;

/**
 * Picks one daily time range. Taps on the dial set the start hour, then the end hour, in turn; a
 * tap on its centre resets both. The refiner moves either time in minute steps. Set returns both
 * as minutes of the day in "situation_timerange_start" and "situation_timerange_end".
 */
public class SelectedTime extends Activity {

	private TimePickerDrawable dial;

	private TimeRefiner refiner;

	/**
	 * False while the next dial tap sets the start, true while it sets the end.
	 */
	private boolean pickingEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_selected_time);

		dial = new TimePickerDrawable();
		ImageView dialView = (ImageView) findViewById(R.id.time_dial);
		dialView.setImageDrawable(dial);
		dialView.setOnTouchListener(new DialTouchListener(this, dial));

		refiner = new TimeRefiner(this);
		findViewById(R.id.btn_set).setOnClickListener(new TimeSetClickListener(this));
		showTimes();
	}

	/**
	 * Sets the start or the end, in turn, to the whole hour.
	 */
	final void pickHour(int hour) {
		if (pickingEnd) {
			refiner.end = hour * 60;
		} else {
			refiner.start = hour * 60;
		}
		pickingEnd = !pickingEnd;
		showTimes();
	}

	/**
	 * Empties the range; the next dial tap sets the start again.
	 */
	final void resetTimes() {
		refiner.start = 0;
		refiner.end = 0;
		pickingEnd = false;
		showTimes();
	}

	/**
	 * Shows both times on their labels and on the dial. An empty range can't be set.
	 */
	final void showTimes() {
		((TextView) findViewById(R.id.time_start)).setText(formatMinutes(refiner.start));
		((TextView) findViewById(R.id.time_end)).setText(formatMinutes(refiner.end));
		dial.setStartHour(refiner.start / 60);
		dial.setEndHour(refiner.end / 60);
		findViewById(R.id.btn_set).setEnabled(refiner.start != refiner.end);
	}

	/**
	 * Returns the range to the caller and closes.
	 */
	final void returnTimes() {
		Intent data = new Intent();
		data.putExtra("situation_timerange_start", refiner.start);
		data.putExtra("situation_timerange_end", refiner.end);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * 500 gives "08:20".
	 */
	private static String formatMinutes(int minutes) {
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}
}
