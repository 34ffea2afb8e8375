/*
 * Shows a running location recording: it reads the recording location id and a "time" value from
 * the shared "LocationInfo" preferences, titles the screen with the location name plus a tagging
 * label, and runs a once-per-second timer task for the time-left text. Stop, cancel and cells
 * buttons and a receiver for the "user.stoped" action hand control to listener classes;
 * endRecording broadcasts "action_end_recording" and closes the screen with RESULT_OK.
 */
package com.ls.location;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ls.locker.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class ViewRecordingLocationActivity extends Activity
{
    private BroadcastReceiver stopReceiver = new RecordingStopReceiver(this);
    private com.ls.locker.facade.LocationFacade locationRepository;
    /**
     * Started in onCreate and cancelled in onDestroy so its task stops running once the screen is
     * gone.
     */
    private Timer countdownTimer;


    /**
     * Only builds a CountdownTask from the screen, start calendar, timer, text view and format; it
     * does not run it.
     */
    static Runnable createCountdownUpdate(ViewRecordingLocationActivity activity, Calendar calendar, TextView textView,
            Timer timer, SimpleDateFormat format)
    {
        return new CountdownTask(activity, calendar, timer, textView, format);
    }

    static void endRecording(ViewRecordingLocationActivity activity)
    {
        Intent intent = new Intent();
        intent.setAction("action_end_recording");
        activity.sendBroadcast(intent);

        activity.setResult(RESULT_OK);
        activity.finish();
    }

    static void showCellList(ViewRecordingLocationActivity activity)
    {
        Intent intent = new Intent(activity, CellListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_recording_location);

        locationRepository = new com.ls.locker.facade.LocationFacade();

        SharedPreferences settings = getSharedPreferences("LocationInfo", 0);
        // A missing id reads as 0 and is then looked up like any other id.
        long id = settings.getLong("id", 0);

        // String.valueOf turns a null name into the text "null" instead of failing.
        String title = String.valueOf(locationRepository.getLocation(id).getName());
        title += " " + this.getResources().getString(R.string.tagging);

        TextView textView = (TextView) this.findViewById(R.id.textSubTitle);
        textView.setText(title);


        ButtonBar bar = new ButtonBar(this);
        bar.setTitle(R.string.places, new RecordingDoneListener(this));
        bar.addButton(R.layout.btn_action_cells, new RecordingActionListener(this));

        IntentFilter filter = new IntentFilter("user.stoped");
        registerReceiver(stopReceiver, filter);

        Button button = (Button) findViewById(R.id.btn_stop);
        button.setOnClickListener(new RecordingRefreshListener(this));

        Button cancel = (Button) findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new RecordingCancelListener(this));

        TextView txtTimeLeft = (TextView) findViewById(R.id.textViewTimeLeft);
        SharedPreferences settings2 = getSharedPreferences("LocationInfo", 0);

        Calendar c = Calendar.getInstance();
        long time = settings2.getLong("time", 0);
        Date dt = new Date(time);
        c.setTime(dt);

        countdownTimer = new Timer();

        // First run after 1 ms, then every 1000 ms at a fixed rate, on the Timer's own thread
        // rather than the UI thread.
        countdownTimer.scheduleAtFixedRate(new CountdownTimerTask(this, txtTimeLeft, c, countdownTimer), 1, 1000);
    }

    @Override
    protected void onDestroy()
    {
        this.unregisterReceiver(stopReceiver);
        countdownTimer.cancel();
        super.onDestroy();
    }
}
