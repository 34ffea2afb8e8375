/*
 * Reacts to the reminder checkbox on AddNewLocation by showing or hiding the time picker and its
 * label. Unchecking also resets the save button to its plain label and colour, undoing what
 * TimeChangedListener sets when the time changes.
 */
package com.ls.location;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.locker.R;

final class ReminderToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AddNewLocation activity;
    private final Button saveButton;

    ReminderToggleListener(AddNewLocation activity, Button saveButton) {
        this.activity = activity;
        this.saveButton = saveButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        LinearLayout pickerLayout;
        TextView timerText;

        // The views are looked up on each change, so they must exist in the activity's current
        // layout.
        pickerLayout = (LinearLayout) activity.findViewById(R.id.pickerLayout);
        timerText = (TextView) activity.findViewById(R.id.txt_how_long);

        // arg1 is the new checked state.
        if (arg1) {
            pickerLayout.setVisibility(View.VISIBLE);
            timerText.setVisibility(View.VISIBLE);
        } else {
            pickerLayout.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
            this.saveButton.setText(R.string.btn_save);
            this.saveButton.setTextColor(activity.getResources().getColor(R.color.locationbgunderheader));
        }
    }
}
