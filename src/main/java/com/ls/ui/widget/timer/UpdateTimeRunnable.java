/*
 * Runnable posted to the view's thread that calls updateTime on the clock view.
 */
package com.ls.ui.widget.timer;

final class UpdateTimeRunnable implements Runnable {
	final TimeViewXml widget;
	
	UpdateTimeRunnable(TimeViewXml tvxml) {
		widget = tvxml;
	}
	
	@Override
	public final void run() {
		widget.updateTime();
	}

}
