/*
 * Whenever the time picker changes, marks the save button on AddNewLocation as save-and-tag in
 * orange. ReminderToggleListener restores the plain label when the reminder is unchecked.
 */
package com.ls.location;

import android.widget.Button;
import android.widget.TimePicker;

import com.ls.locker.R;

final class TimeChangedListener implements TimePicker.OnTimeChangedListener {
    private final Button saveButton;
    final AddNewLocation activity;

    TimeChangedListener(AddNewLocation activity, Button saveButton) {
        this.activity = activity;
        this.saveButton = saveButton;
    }

    @Override
    public final void onTimeChanged(TimePicker arg0, int arg1, int arg2) {
        this.saveButton.setText(R.string.btn_save_and_tag);
        this.saveButton.setTextColor(activity.getResources().getColor(R.color.Orange));
    }
}
