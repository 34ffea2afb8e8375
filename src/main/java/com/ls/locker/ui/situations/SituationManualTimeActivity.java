/*
 * Edits when a situation applies: its repeat weekdays and its list of daily time ranges. onCreate
 * loads both from SituationFacade by the current situation's id, shows the days as short weekday
 * names and the ranges through TimeRangeAdapter. A new range arrives as an activity result with
 * request code 2 and is stored and listed at once. removeTimeRange deletes a range from storage
 * and from the list. Repeat days are written only in applySituation. Dialog id 1 is the day
 * selector, which onPrepareDialog fills with the current days.
 */
package com.ls.locker.ui.situations;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.TimeRangeVO;
import com.ls.locker.facade.SituationFacade;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class SituationManualTimeActivity extends ResultativeActivity {
    /**
     * Holds Integer weekday numbers that loadSituation uses directly as indexes into
     * DateFormatSymbols.getShortWeekdays(), whose names sit at the Calendar constants 1 to 7.
     */
    ArrayList repeatingDays;
    List timeRanges;
    private ListView timeRangeList;
    private TimeRangeAdapter timeRangeAdapter;
    SituationFacade situationStore;

    // Deletes the time range from storage and drops it from the shown list.
    static void removeTimeRange(SituationManualTimeActivity activity, long timeRangeId) {
        activity.situationStore.deleteTimeRange(timeRangeId);
        // Removing inside the for-each is followed at once by break; iterating further after a
        // remove would make the list iterator throw ConcurrentModificationException.
        for (TimeRangeVO vo : (List<TimeRangeVO>) activity.timeRanges) {
            if (vo.getId() == timeRangeId) {
                activity.timeRanges.remove(vo);
                break;
            }
        }
    }

    final void loadSituation() {
        TextView dateInspector = (TextView) findViewById(R.id.repeatingDays);
        StringBuilder builder = new StringBuilder();

        DateFormatSymbols symbols = new DateFormatSymbols();
        String days[] = symbols.getShortWeekdays();

        // Days are shown in the list's own order, not sorted.
        for (Integer selectedDayObject : (ArrayList<Integer>) repeatingDays) {
            int selectedDay = selectedDayObject;
            builder.append(days[selectedDay]);
            builder.append(", ");
        }

        // Deletes the last comma and the space after it. For example, "Mon, Tue, " becomes
        // "Mon, Tue". With no days the builder stays empty and nothing is deleted.
        if (builder.length() > 1) {
            builder.delete(builder.length() - 2, builder.length());
        }
        dateInspector.setText(builder.toString());
    }

    final void refreshTimeRanges() {
        // The adapter gets the list before being notified, so the redraw uses the current ranges.
        timeRangeAdapter.setTimeRanges(timeRanges);
        timeRangeAdapter.notifyDataSetChanged();
    }

    @Override
    public final void applySituation(Situation situation) {
        // Skips the write when no day list was loaded, leaving the stored days unchanged.
        if (repeatingDays != null) {
            // The days are stored under the id of the situation passed in, not the one from
            // getSituation().
            situationStore.replaceRepeatDays(repeatingDays, situation.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Only a successful result for request code 2 adds a range. Missing extras default to
        // minute 0.
        if (responseCode == RESULT_OK && requestCode == 2) {
            int timeRangeStartMin = data.getIntExtra("situation_timerange_start", 0);
            int timeRangeEndMin = data.getIntExtra("situation_timerange_end", 0);

            long situationId = getSituation().getId();
            TimeRangeVO vo = new TimeRangeVO();
            vo.setStartOffset(timeRangeStartMin);
            // Moves the end past midnight when it falls before the start. For example, start 1320
            // (22:00) and end 120 (02:00) give an end of 1560 and a duration of 240. Equal start
            // and end give a duration of 0.
            while (timeRangeEndMin < timeRangeStartMin) {
                timeRangeEndMin += (24 * 60);
            }
            vo.setDuration(timeRangeEndMin - timeRangeStartMin);

            // The range is stored first, then added to the shown list and redrawn.
            situationStore.updateTimeRange(vo, situationId);
            timeRanges.add(vo);
            refreshTimeRanges();
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the screen directly without calling super.onBackPressed.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The facade must exist before the repeat days and ranges are read just below.
        situationStore = new SituationFacade();
        setContentView(R.layout.view_define_activation_time);
        long situationId = getSituation().getId();
        // Repeat days and time ranges are both keyed by getId() of the current situation.
        repeatingDays = situationStore.getRepeatDays(situationId);
        timeRanges = situationStore.getTimeRanges(situationId);


        setSubtitle(R.string.specify_situation_time);
        findViewById(R.id.btn_add_time_range_range).setOnClickListener(new TimeSelectClickListener(this));
        findViewById(R.id.btn_repeat).setOnClickListener(new TimeDialogClickListener(this));
        timeRangeList = (ListView) findViewById(R.id.list_time_ranges);

        timeRangeAdapter = new TimeRangeAdapter(this);
        timeRangeAdapter.setTimeRanges(timeRanges);
        timeRangeAdapter.setRemoveListener(new TimeRemoveClickListener(this));
        timeRangeList.setAdapter(timeRangeAdapter);
        // Runs after setContentView so the repeat-days label view exists.
        loadSituation();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // Id 1 matches the case in onPrepareDialog.
            case 1: {
                DaySelectorDialog daySelector = new DaySelectorDialog(this);
                daySelector.setOnCancelListener(new TimePickerCancelListener(this));
                dialog = daySelector;
                break;
            }
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem helpMenu = menu.add(0, 123120, 0, R.string.help);
        helpMenu.setIcon(android.R.drawable.ic_menu_help);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 123120: {
                Tutorial.start(this, TutorialStepIds.stepGroup11);
            }
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                ((DaySelectorDialog) dialog).setSelectedDays(repeatingDays);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
