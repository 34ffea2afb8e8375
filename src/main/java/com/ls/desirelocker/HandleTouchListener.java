/*
 * Watches touches on the drawer. A press followed by a move or release while the handle is at the
 * top clears the host icon. Release or cancel always closes the drawer.
 */
package com.ls.desirelocker;

import android.view.MotionEvent;
import android.view.View;

final class HandleTouchListener implements View.OnTouchListener {

	final DesireLockerBase base;
	
	HandleTouchListener (DesireLockerBase base) {
		this.base = base;
	}
	
	private boolean pressed;
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pressed && base.isHandleAtTop()) {
				base.clearHostIcon();
			}
			base.clearDrawerFocus();
			base.closeDrawer();
			pressed = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressed && base.isHandleAtTop()) {
				base.clearHostIcon();
				base.clearDrawerFocus();
				// Rewrites the event to UP, so the drawer, which still receives it because onTouch
				// returns false, ends the gesture.
				event.setAction(MotionEvent.ACTION_UP);
				base.closeDrawer();
				pressed = false;
			}
		}
		return false;
	}
}
