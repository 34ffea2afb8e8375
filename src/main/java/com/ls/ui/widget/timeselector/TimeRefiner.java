package com.ls.ui.widget.timeselector;

import android.view.View;

import com.ls.locker.R;

/**
 * Holds the start and end of the range being picked, in minutes of the day, and moves either one
 * by a quarter of an hour with its earlier and later buttons.
 */
final class TimeRefiner {

	private static final int STEP = 15;

	private static final int DAY = 24 * 60;

	final SelectedTime activity;

	int start;

	int end;

	TimeRefiner(SelectedTime activity) {
		this.activity = activity;
		RefinerClickListener listener = new RefinerClickListener(this);
		activity.findViewById(R.id.start_earlier).setOnClickListener(listener);
		activity.findViewById(R.id.start_later).setOnClickListener(listener);
		activity.findViewById(R.id.end_earlier).setOnClickListener(listener);
		activity.findViewById(R.id.end_later).setOnClickListener(listener);
	}

	/**
	 * Moves the time of the clicked button by one step, across midnight if need be: 00:00 one step
	 * earlier is 23:45.
	 */
	static void refine(TimeRefiner refiner, View view) {
		switch (view.getId()) {
		case R.id.start_earlier:
			refiner.start = (refiner.start - STEP + DAY) % DAY;
			break;
		case R.id.start_later:
			refiner.start = (refiner.start + STEP) % DAY;
			break;
		case R.id.end_earlier:
			refiner.end = (refiner.end - STEP + DAY) % DAY;
			break;
		case R.id.end_later:
			refiner.end = (refiner.end + STEP) % DAY;
			break;
		}
		refiner.activity.showTimes();
	}
}
