/*
 * Shows one situation read-only, chosen by the "situation_id_key" intent extra; without that extra
 * onCreate throws. showSituation fills the settings rows and a comma-joined list of day names, and
 * showTimeRanges rebuilds the time-range rows from SituationFacade. The menu offers edit, which
 * starts AddSituationManualActivity with request 3, plus delete and help. A successful edit
 * reloads the screen and sets rangesEdited. Back then returns RESULT_OK with the id, notifies
 * SituationBroadcastReceiver and calls SituationsHelper.applySituation.
 */
package com.ls.locker.ui.situations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.settings.GpsState;
import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.domain.situationhandling.DeviceStateController;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;
import com.ls.locker.domain.situationhandling.TimeRangeVO;
import com.ls.locker.facade.SituationFacade;
import com.ls.location.ButtonBar;
import com.ls.util.ColorSwatches;

import java.util.List;

public class SituationViewActivity extends Activity {
    protected SituationFacade situationStore;
    private long situationId;
    /**
     * Set only after an edit returns RESULT_OK; it decides what onBackPressed does.
     */
    private boolean rangesEdited;

    private void showTimeRanges(final long situationId) {
        LinearLayout timeBtn = (LinearLayout) findViewById(R.id.ranges_list);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // The container is cleared first, so each call replaces the rows instead of appending a
        // second copy.
        timeBtn.removeAllViews();
        List<TimeRangeVO> timeRanges = situationStore.getTimeRanges(situationId);
        for (TimeRangeVO timeRange : timeRanges) {
            // Null entries in the stored list are skipped.
            if (timeRange == null) continue;
            LinearLayout timeRangeLayout = (LinearLayout) inflater.inflate(R.layout.list_item_situation_time_range, null);
            ((TextView) timeRangeLayout.findViewById(R.id.txt_title)).setText(timeRange.toString());
            timeBtn.addView(timeRangeLayout);
        }
    }

    private void showSituation(Situation situation) {
        long situationId = this.situationId;
        List<String> dayNames = situationStore.getDayNames(situationId);
        // Joins the names with ", ". For ["Mon", "Tue", "Wed"] the last index is 2, a separator
        // follows indexes 0 and 1, and the loop stops at 2, giving "Mon, Tue, Wed". An empty list
        // gives an empty label.
        final int lastElementIndex = dayNames.size() - 1;
        int counter = 0;
        StringBuilder builder = new StringBuilder();
        for (String name : dayNames) {
            builder.append(name);
            if (counter == lastElementIndex) {
                break;
            } else {
                builder.append(", ");
                counter++;
            }
        }
        String daysLabel = builder.toString();

        TextView txtBrightness = (TextView) findViewById(R.id.txt_brightness);
        txtBrightness.setText(getResources().getString(situation.getBrightness().getTitleRes()));
        TextView timout = (TextView) findViewById(R.id.txt_timout);
        timout.setText(getResources().getString(situation.getTimeout().getTitleRes()));
        TextView ringer = (TextView) findViewById(R.id.txt_ringer);
        ringer.setText(getResources().getString(situation.getRingerVolume().getTitleRes()));
        TextView repeatDays = (TextView) findViewById(R.id.txt_time_repeat);
        repeatDays.setText(daysLabel);
        boolean checked;
        CheckBox chWiFi = (CheckBox) findViewById(R.id.btnWiFi);
        checked = situation.getWifi() == WifiState.WIFI_ON;
        chWiFi.setChecked(checked);


        // Same permission gating as the settings screen. No listeners are attached to these
        // checkboxes here, so they only display state.
        if (DeviceStateController.hasBluetoothPermission(this)) {

            CheckBox chBluetooth = (CheckBox) findViewById(R.id.btnBluetooth);
            checked = situation.isBluetoothEnabled();
            chBluetooth.setChecked(checked);
        } else {
            findViewById(R.id.bluetoothSection).setVisibility(View.GONE);
        }

        CheckBox btnGps = (CheckBox) findViewById(R.id.btnGps);
        checked = situation.getGps() == GpsState.GPS_ON;
        btnGps.setChecked(checked);

        // Rebuilds the range rows from storage on every showSituation call.
        showTimeRanges(situationId);

    }

    @Override
    protected void onActivityResult(int didRequest, int requestCode, Intent data) {
        // The first parameter carries the request code and the second the result code.
        super.onActivityResult(didRequest, requestCode, data);
        switch (requestCode) {
            // Only RESULT_OK is handled, and within it only request 3 from the edit menu item.
            case RESULT_OK:
                switch (didRequest) {
                    case 3:
                        // Set on any successful edit result, whichever fields were changed.
                        rangesEdited = true;
                        Situation situation = situationStore.getSituation(situationId);
                        TextView subTitle = (TextView) findViewById(R.id.textSubTitle);
                        subTitle.setText(situation.getName());
                        showSituation(situation);
                        // showSituation has already rebuilt the rows; because showTimeRanges
                        // clears the container first, they are not duplicated.
                        showTimeRanges(situationId);
                        break;
                }
        }
    }

    @Override
    public void onBackPressed() {
        // After an edit, the id is returned with RESULT_OK under "situation_id", and the receiver
        // and helper are told before finishing; otherwise back behaves as usual.
        if (rangesEdited) {
            Intent intent = new Intent();
            intent.putExtra("situation_id", situationId);
            setResult(RESULT_OK, intent);
            SituationBroadcastReceiver.notifyChanged(this, false);
            SituationsHelper.applySituation(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rangesEdited = false;
        situationStore = new SituationFacade();
        setContentView(R.layout.view_situation_x);
        // A missing extra yields -1, which is rejected just below.
        situationId = getIntent().getLongExtra("situation_id_key", -1l);
        if (situationId == -1l) {
            throw new IllegalArgumentException("Situation idwas undefined");
        }
        Situation situation = situationStore.getSituation(situationId);

        Drawable dIcon = ColorSwatches.createSwatch(situation.getColor(), this);

        final TextView subTitle = (TextView) findViewById(R.id.textSubTitle);
        subTitle.setText(situation.getName());

        // The bar gets the section title, the situation's color swatch on the left and a home
        // button, each with its own listener holding this activity.
        ButtonBar buttonBar = new ButtonBar(this);
        buttonBar.setTitle(R.string.situations, new SituationViewPlaceholderClickListener(this));
        buttonBar.addLeftButton(dIcon, new SituationViewStubClickListener(this));
        buttonBar.addButton(R.layout.btn_action_home, new SituationViewLocationClickListener(this));

        showSituation(situation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem helpMenu, editMenu, deleteMenu;
        helpMenu = menu.add(0, 123120, 0, R.string.help);
        helpMenu.setIcon(android.R.drawable.ic_menu_help);
        // Ids 1 (edit), 2 (delete) and 123120 (help) are the ones onOptionsItemSelected handles.
        editMenu = menu.add(0, 1, 0, getString(R.string.edit));
        editMenu.setIcon(android.R.drawable.ic_menu_add);
        deleteMenu = menu.add(0, 2, 0, getString(R.string.delete));
        deleteMenu.setIcon(android.R.drawable.ic_menu_delete);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case 1: {
                Intent editSituationIntent = new Intent(this, AddSituationManualActivity.class);
                editSituationIntent.putExtra("situation_id_key", situationId);
                // Request 3 is the code onActivityResult handles to refresh the screen.
                startActivityForResult(editSituationIntent, 3);
                break;
            }
            case 2: {
                // The situation is deleted first, then its id is returned with RESULT_OK under
                // "situation_id" before the screen closes.
                situationStore.deleteSituation(situationId, this);
                Intent intent = new Intent();
                intent.putExtra("situation_id", situationId);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case 123120: {
                Tutorial.start(this, TutorialStepIds.stepGroup14);
                break;
            }
            default:
                // Ids not handled here return false without calling super.
                handled = false;
                break;
        }
        return handled;

    }
}
