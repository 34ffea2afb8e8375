package com.ls.ui.widget.timeselector;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on the dial into an hour: hour 0 at the top, 15 degrees an hour clockwise. A tap
 * inside the centre circle resets the range.
 */
final class DialTouchListener implements View.OnTouchListener {

	final SelectedTime activity;

	private final TimePickerDrawable dial;

	DialTouchListener(SelectedTime activity, TimePickerDrawable dial) {
		this.activity = activity;
		this.dial = dial;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The dial draws on a square of its intrinsic size, scaled to the view's width.
			float scale = (float) dial.getIntrinsicWidth() / view.getWidth();
			float dx = event.getX() * scale - dial.getIntrinsicWidth() / 2;
			float dy = event.getY() * scale - dial.getIntrinsicHeight() / 2;
			if (Math.hypot(dx, dy) < dial.getInnerCircleRadius()) {
				activity.resetTimes();
			} else {
				double degrees = Math.toDegrees(Math.atan2(dx, -dy));
				activity.pickHour((int) Math.round((degrees + 360) / 15) % 24);
			}
		}
		return true;
	}
}
