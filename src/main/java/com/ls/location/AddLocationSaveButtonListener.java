/*
 * Reads the typed title when save is tapped and, depending on the intent's mode extra, either
 * updates the current location or saves a new one. The checkbox and time picker are passed only on
 * the new-save path.
 */
package com.ls.location;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;

import com.ls.locker.domain.celllocation.Location;

final class AddLocationSaveButtonListener implements View.OnClickListener {
    private final EditText textInput;
    private final Location situation;
    private final CheckBox checkBox;
    private final TimePicker timePicker;
    final AddNewLocation activity;

    AddLocationSaveButtonListener(AddNewLocation activity, EditText textInput, Location situation,
            CheckBox checkBox, TimePicker timePicker) {
        this.activity = activity;
        this.textInput = textInput;
        this.situation = situation;
        this.checkBox = checkBox;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        String title;

        title = this.textInput.getText().toString();
        // Mode 1121 updates and any other mode saves a new location. The starting intent must
        // carry extras, or getExtras() returns null here.
        if (activity.getIntent().getExtras()
                .getInt("mode") == 1121)
            AddNewLocation.updateLocation(activity, title);
        else
            AddNewLocation.saveLocation(activity, view, title, this.situation, this.checkBox, this.timePicker);
    }
}
