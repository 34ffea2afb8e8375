/*
 * Edits the phone settings of one situation: brightness, screen timeout, ringer, Wi-Fi, Bluetooth
 * and GPS. onCreate reads the situation from getSituation(), fills each row's label or checkbox
 * from it, and gives each row a listener object that receives this activity, that situation and,
 * for the dialog rows, the label to update. applySituation later copies the settings from
 * getSituation() into a target situation, taking Bluetooth from the checkbox only while its
 * section is visible. Three static helpers turn the BrightnessLevel, TimeoutOption and
 * RingerVolume constants into SettingsItem choice lists.
 */
package com.ls.locker.ui.situations;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.locker.R;
import com.ls.locker.domain.settings.BrightnessLevel;
import com.ls.locker.domain.settings.GpsState;
import com.ls.locker.domain.settings.RingerVolume;
import com.ls.locker.domain.settings.TimeoutOption;
import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.DeviceStateController;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class SituationManualSettingsActivity extends ResultativeActivity {
    // Choice items for the brightness dialog.
    static List getBrightnessItems(SituationManualSettingsActivity activity) {
        // Builds one item per BrightnessLevel constant, in declaration order. Each item's id is
        // level.getValue() widened to long and its title is the resolved string resource, so a
        // chosen item's id matches a level by its value, not by its position.
        List items = new ArrayList<>();
        for (BrightnessLevel level : BrightnessLevel.values()) {
            String title = activity.getResources().getString(level.getTitleRes());
            long value = level.getValue();
            SettingsItem item = new SettingsItem();
            item.setItemId(value);
            item.setTitle(title);
            items.add(item);
        }
        return items;
    }

    // Choice items for the screen timeout dialog.
    static List getTimeoutItems(SituationManualSettingsActivity activity) {
        // Builds one item per TimeoutOption constant, in declaration order, so the dialog lists
        // timeouts in the order the enum declares them.
        List items = new ArrayList<>();
        for (TimeoutOption timeout : TimeoutOption.values()) {
            String title = activity.getResources().getString(timeout.getTitleRes());
            // Unlike the brightness and ringer lists, the item id here is the timeout in
            // milliseconds, so code that maps a chosen id back to a TimeoutOption must compare it
            // with getMillis().
            long value = timeout.getMillis();
            SettingsItem item = new SettingsItem();
            item.setItemId(value);
            item.setTitle(title);
            items.add(item);
        }
        return items;
    }

    // Choice items for the ringer dialog.
    static List getRingerItems(SituationManualSettingsActivity activity) {
        // Builds one item per RingerVolume constant, in declaration order. Each item carries the
        // mode's getValue() as a long.
        List items = new ArrayList<>();
        for (RingerVolume mode : RingerVolume.values()) {
            String title = activity.getResources().getString(mode.getTitleRes());
            long value = mode.getValue();
            SettingsItem item = new SettingsItem();
            item.setItemId(value);
            item.setTitle(title);
            items.add(item);
        }
        return items;
    }

    @Override
    public final void applySituation(Situation situation) {
        // Copies brightness, timeout, ringer, Wi-Fi and GPS from getSituation() into the target.
        // The Bluetooth flag instead comes from the btnBluetooth checkbox while its section is shown.
        Situation loadedSituation = getSituation();
        // Each of these fields comes from getSituation(), not from the views, so an edit reaches
        // the target only if a listener has already written it into that situation.
        situation.setBrightness(loadedSituation.getBrightness());
        situation.setTimeout(loadedSituation.getTimeout());
        situation.setRingerVolume(loadedSituation.getRingerVolume());
        situation.setWifi(loadedSituation.getWifi());
        situation.setGps(loadedSituation.getGps());
        // This test mirrors onCreate, which hides the section when Bluetooth permission is
        // missing; in that case the stored flag is passed through unchanged.
        situation.setBluetoothEnabled(findViewById(R.id.bluetoothSection).getVisibility() == View.VISIBLE
                ? ((CheckBox) findViewById(R.id.btnBluetooth)).isChecked()
                : loadedSituation.isBluetoothEnabled());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.view_define_phone_settings_xx);
        setSubtitle(R.string.specify_situation_phone_settings);

        // This one instance supplies every initial label and checkbox state and is handed to each
        // listener.
        Situation situation = getSituation();

        LinearLayout brightnessBtn = (LinearLayout) findViewById(R.id.btn_brightness);
        TextView brightnessTxt = (TextView) findViewById(R.id.txt_brightness);
        brightnessTxt.setText(getResources().getString(situation.getBrightness().getTitleRes()));
        brightnessBtn.setOnClickListener(new BrightnessClickListener(this, situation, brightnessTxt));

        LinearLayout timeoutBtn = (LinearLayout) findViewById(R.id.btn_timout);
        TextView timeoutTxt = (TextView) findViewById(R.id.txt_timout);
        timeoutTxt.setText(getResources().getString(situation.getTimeout().getTitleRes()));
        timeoutBtn.setOnClickListener(new TimeOutDialogClickListener(this, situation, timeoutTxt));


        LinearLayout ringerBtn = (LinearLayout) findViewById(R.id.btn_ringer);
        TextView ringerTxt = (TextView) findViewById(R.id.txt_ringer);
        ringerTxt.setText(getResources().getString(situation.getRingerVolume().getTitleRes()));
        ringerBtn.setOnClickListener(new RingerDialogClickListener(this, situation, ringerTxt));


        CheckBox wifiBtn = (CheckBox) findViewById(R.id.btnWiFi);
        // Only WIFI_ON shows as checked; every other WifiState shows as unchecked. The state is
        // set before the listener is attached, so restoring it does not fire the listener.
        wifiBtn.setChecked(situation.getWifi() == WifiState.WIFI_ON);
        wifiBtn.setOnCheckedChangeListener(new WifiToggleListener(this, situation));

        // Without the permission the whole section is hidden and no listener is attached, so the
        // Bluetooth toggle cannot be changed from this screen.
        if (DeviceStateController.hasBluetoothPermission(this)) {
            CheckBox bluetoothBtn = (CheckBox) findViewById(R.id.btnBluetooth);
            bluetoothBtn.setChecked(situation.isBluetoothEnabled());
            bluetoothBtn.setOnCheckedChangeListener(new SettingToggleListener(this, situation));
        } else {
            findViewById(R.id.bluetoothSection).setVisibility(View.GONE);
        }

        CheckBox gpsBtn = (CheckBox) findViewById(R.id.btnGps);
        // As with Wi-Fi, only GPS_ON shows as checked, and the state is set before the listener is
        // attached.
        gpsBtn.setChecked(situation.getGps() == GpsState.GPS_ON);
        gpsBtn.setOnCheckedChangeListener(new GpsToggleListener(this, situation));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 123120 is the item id that onOptionsItemSelected matches to start the help tutorial.
        MenuItem helpMenu = menu.add(0, 123120, 0, R.string.help);
        helpMenu.setIcon(android.R.drawable.ic_menu_help);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The case has no break and simply leaves the switch. The item still goes to super, so
            // the return value is whatever the superclass reports.
            case 123120: {
                Tutorial.start(this, TutorialStepIds.stepGroup16);
            }
        }
        return super.onOptionsItemSelected(item);

    }



    @Override
    protected void onPause() {
        // Nothing is stored here; these settings reach a situation only through applySituation.
        super.onPause();
    }
}
