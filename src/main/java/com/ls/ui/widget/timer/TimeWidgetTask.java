/*
 * The RemoteViews made in the constructor only supplies the package and layout id for each run's
 * copy; the widget reference is not read.
 */
package com.ls.ui.widget.timer;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.ls.locker.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

/**
 * Pushes the current time into the home-screen widgets. A fresh RemoteViews is built and filled on
 * every run.
 */
final class TimeWidgetTask extends TimerTask {
	final TimeWidget widget;
	
	/**
	 * Default locale here; HH is the 24-hour hour, so 14:05 stays 14:05, while the am/pm field is
	 * still filled.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
	SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd");
	
	RemoteViews views;
	ComponentName componentName;
	AppWidgetManager appWidgetManager;
	
	public TimeWidgetTask(TimeWidget timeWidget, Context context, AppWidgetManager wm) {  
		widget = timeWidget;
		appWidgetManager = wm;
		views = new RemoteViews(context.getPackageName(), R.layout.view_time_widget);
		componentName = new ComponentName(context, TimeWidget.class);
	} 

	@Override
	public final void run() {
		Date now = new Date();
		
		// Update time
		views = new RemoteViews(views.getPackage(), views.getLayoutId());
		// Only these three text actions go out, because views was rebuilt above; one reused
		// RemoteViews would keep adding actions on each run.
		views.setTextViewText(R.id.widget_hours_minutes, timeFormat.format(now));
		views.setTextViewText(R.id.widget_is_am, amPmFormat.format(now).toLowerCase());
		views.setTextViewText(R.id.widget_days_month, dateFormat.format(now).toLowerCase());
		
		// Updating by ComponentName reaches every placed instance of TimeWidget.
		appWidgetManager.updateAppWidget(componentName, views);
	}
};
