/*
 * Maps the Wi-Fi switch onto the situation: a checked switch stores WifiState.WIFI_ON and an
 * unchecked one stores WifiState.WIFI_OFF.
 */
package com.ls.locker.ui.situations;

import android.widget.CompoundButton;

import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.domain.situation.Situation;

final class WifiToggleListener implements CompoundButton.OnCheckedChangeListener 
{
    final SituationManualSettingsActivity activity;
    private final Situation controller;

    WifiToggleListener(SituationManualSettingsActivity activity,
            Situation controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Changes made through setChecked in code fire this too.
        controller.setWifi(flag ? WifiState.WIFI_ON : WifiState.WIFI_OFF);
    }
}
