/*
 * Listener for a Bluetooth switch in the manual settings screen. Unlike GpsToggleListener and
 * WifiToggleListener, it passes the boolean through as it is, with no enum mapping.
 */
package com.ls.locker.ui.situations;

import android.widget.CompoundButton;

import com.ls.locker.domain.situation.Situation;

/**
 * Writes the switch state straight into the situation's Bluetooth flag on every change.
 */
final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener 
{
    final SituationManualSettingsActivity activity;
    private final Situation controller;

    SettingToggleListener(SituationManualSettingsActivity activity,
            Situation controller) 
    {
        super();
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton,
            boolean flag) 
    {
        // setChecked calls made in code fire this too, so setting the switch's initial state also
        // rewrites the flag.
        controller.setBluetoothEnabled(flag);
    }
}
