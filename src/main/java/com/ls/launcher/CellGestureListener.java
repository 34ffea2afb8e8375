package com.ls.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands taps and long presses on a screen of the workspace to that screen.
 */
final class CellGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CellLayout layout;

	CellGestureListener(CellLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		layout.onItemTapped(event.getX(), event.getY());
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		layout.onItemLongPressed(event.getX(), event.getY());
	}
}
