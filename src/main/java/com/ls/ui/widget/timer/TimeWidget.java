package com.ls.ui.widget.timer;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.util.Timer;

/**
 * The home-screen clock. One timer runs TimeWidgetTask every second for all placed clocks; it
 * stops when the last clock is removed.
 */
public class TimeWidget extends AppWidgetProvider {

	private static Timer timer;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(new TimeWidgetTask(this, context, appWidgetManager), 1, 1000);
		}
	}

	@Override
	public void onDisabled(Context context) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
