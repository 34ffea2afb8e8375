/*
 * On each message, rewrites the title of UpdateService's shared notification with the time left
 * until service.calendar. UpdateTimerTask sends one message per tick. Only hour, minute and second
 * are copied into the Time values, so the dates of both calendars are ignored.
 */
package com.ls.locker;

import android.os.Handler;
import android.os.Message;
import android.text.format.Time;

import java.util.Calendar;
import java.util.Date;

final class TimeRemainingHandler extends Handler {
	final UpdateService service;
	
	TimeRemainingHandler(UpdateService service) {
		super();
		this.service = service;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		Calendar calendar = Calendar.getInstance();

		Time toTime = new Time();
		toTime.set(
			service.calendar.get(Calendar.SECOND),
			service.calendar.get(Calendar.MINUTE),
			service.calendar.get(Calendar.HOUR_OF_DAY), 0, 0, 0);

		Time now = new Time();
		now.set(
			calendar.get(Calendar.SECOND),
			calendar.get(Calendar.MINUTE),
			calendar.get(Calendar.HOUR_OF_DAY), 0, 0, 0);

		// Fields are subtracted one by one, without borrowing. For a 14:05:00 target at 13:50:30,
		// hour, minute and second become 1, -45 and -30 before toMillis.
		Time timeDiff = new Time();
		timeDiff.hour = toTime.hour - now.hour;
		timeDiff.minute = toTime.minute - now.minute;
		timeDiff.second = toTime.second - now.second;

		String notificationText = service.getString(R.string.application_notiffication_tagging);
		String leftWord = service.getString(R.string.left);

		UpdateService.notification.contentView.setTextViewText(R.id.title, 
			notificationText + " " + service.timeFormat.format(new Date(timeDiff.toMillis(false))) + " " + leftWord);
	}
}
