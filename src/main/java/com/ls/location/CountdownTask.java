/*
 * Each run compares the target calendar time with the current time for
 * ViewRecordingLocationActivity. Once the target is no longer in the future, it cancels the shared
 * Timer and finishes the activity with RESULT_OK. Otherwise it writes the remaining hours, minutes
 * and seconds into the text view using the given formatter.
 */
package com.ls.location;

import android.app.Activity;
import android.text.format.Time;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

final class CountdownTask implements Runnable {
    final ViewRecordingLocationActivity activity;
    private final Calendar calendar;
    private final Timer timer;
    private final TextView timeText;
    private final SimpleDateFormat format;

    CountdownTask(ViewRecordingLocationActivity activity, Calendar calendar, Timer timer,
            TextView timeText, SimpleDateFormat format) {
        this.activity = activity;
        this.calendar = calendar;
        this.timer = timer;
        this.timeText = timeText;
        this.format = format;
    }

    @Override
    public final void run() {
        Date calendarDate;
        Date currentDate;
        Calendar currentCalendar;
        Time diff;
        Time current;
        Time result;

        calendarDate = new Date(this.calendar.getTimeInMillis());
        currentDate = new Date(System.currentTimeMillis());

        // Equal times count as reached, so the activity also finishes exactly at the target
        // second.
        if (!calendarDate.after(currentDate)) {
            // Cancelling first stops further ticks from being scheduled after the activity
            // finishes.
            this.timer.cancel();
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else {
            currentCalendar = Calendar.getInstance();
            diff = new Time();
            // Only the time-of-day fields are copied, so the target's date plays no part in the
            // difference.
            diff.set(this.calendar.get(Calendar.SECOND),
                    this.calendar.get(Calendar.MINUTE),
                    this.calendar.get(Calendar.HOUR_OF_DAY), 0, 0, 0);
            current = new Time();
            current.set(currentCalendar.get(Calendar.SECOND),
                    currentCalendar.get(Calendar.MINUTE),
                    currentCalendar.get(Calendar.HOUR_OF_DAY), 0, 0, 0);

            // Remaining time until the target, shown as hours, minutes and seconds
            result = new Time();
            // The fields are subtracted one by one, so each can go negative. For example, target
            // 14:05:30 and now 13:50:10 give hour 1, minute -45 and second 20.
            result.hour = diff.hour - current.hour;
            result.minute = diff.minute - current.minute;
            result.second = diff.second - current.second;

            this.timeText.setText(this.format.format(new Date(result
                    .toMillis(false))));
        }
    }
}
