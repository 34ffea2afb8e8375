/*
 * Timer tick that moves the display update to the UI thread by posting a runnable, built by
 * ViewRecordingLocationActivity, onto the text view. It carries the target calendar, the Timer to
 * cancel and a shared formatter that prints the hour without padding, for example "1 : 05 : 09".
 */
package com.ls.location;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
    final ViewRecordingLocationActivity activity;
    SimpleDateFormat format = new SimpleDateFormat("H : mm : ss");
    TextView timeText;
    Calendar calendar;
    Timer timer;

    public CountdownTimerTask(ViewRecordingLocationActivity activity, TextView timeText,
            Calendar calendar, Timer timer) {
        this.activity = activity;
        this.timeText = timeText;
        this.calendar = calendar;
        this.timer = timer;
    }

    @Override
    public final void run() {
        timeText.post(ViewRecordingLocationActivity.createCountdownUpdate(
                activity, calendar, timeText, timer, format));
    }
}
