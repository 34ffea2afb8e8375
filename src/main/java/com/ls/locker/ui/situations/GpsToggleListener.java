/*
 * Maps the GPS switch onto the situation: each checked change stores GpsState.GPS_ON for true and
 * GpsState.GPS_OFF for false.
 */
package com.ls.locker.ui.situations;

import android.widget.CompoundButton;

import com.ls.locker.domain.settings.GpsState;
import com.ls.locker.domain.situation.Situation;

final class GpsToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final SituationManualSettingsActivity activity;
    private final Situation controller;

    GpsToggleListener(SituationManualSettingsActivity activity,
            Situation controller) 
    {
        super();
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton,
            boolean flag) {
        // This runs on every checked change, including ones made through setChecked in code, not
        // only on user taps.
        controller.setGps(flag ? GpsState.GPS_ON : GpsState.GPS_OFF);
    }
}
