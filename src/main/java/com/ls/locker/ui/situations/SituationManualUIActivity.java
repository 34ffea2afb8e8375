/*
 * Chooses how a situation's launcher is set up and whether it is active. A radio group picks
 * launch type 1 (radio_nexus) or 2 (radio_htc), and the btnSkin checkbox gives the active flag.
 * onCreate restores both from getSituation() and attaches listener objects. applyLaunchChoice
 * rebuilds the situation's favorites for the selected type and saves. Dialog id 1 asks for
 * confirmation, and confirmLaunchChange opens the situation editor and sets launcherChanged.
 * onResume calls reloadSituation before resuming.
 */
package com.ls.locker.ui.situations;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.domain.situation.RadioType;
import com.ls.locker.domain.situation.Situation;

public class SituationManualUIActivity extends ResultativeActivity {
    /**
     * Reset to false in onCreate and set to true only by confirmLaunchChange; it is read through
     * isLaunchChanged.
     */
    private boolean launcherChanged;

    private int getSelectedLaunchType() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioLaunchGroup);
        int checked = radioGroup.getCheckedRadioButtonId();
        // Any id other than the two radio buttons, including -1 when nothing is checked, maps to
        // 1.
        int selectedLaunchId = 1;
        switch (checked) {
            case R.id.radio_nexus:
                selectedLaunchId = 1;
                break;
            case R.id.radio_htc:
                selectedLaunchId = 2;
                break;
        }
        return selectedLaunchId;
    }

    @Override
    public final void applySituation(final Situation situation) {
        situation.setLaunchMode(getSelectedLaunchType());
        // The active flag is read from the btnSkin checkbox at the moment of applying.
        situation.setActive(((CheckBox) findViewById(R.id.btnSkin)).isChecked());
    }

    protected final void loadSituation() {
        //1 Nexus
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioLaunchGroup);
        // Flips the selection: radio_nexus becomes radio_htc, and anything else, including no
        // selection, becomes radio_nexus. Because the radio listener is attached in onCreate, this
        // change reaches it.
        if (radioGroup.getCheckedRadioButtonId() == R.id.radio_nexus) {
            radioGroup.check(R.id.radio_htc);
        } else {
            radioGroup.check(R.id.radio_nexus);
        }
    }

    protected final void applyLaunchChoice() {
        long situationId = getSituation().getId();
        // Existing favorites are deleted first, so switching types does not leave the previous set
        // behind. Only types 1 and 2 create new ones.
        SituationsHelper.deleteProfileFavorites(situationId, this);
        switch (getSelectedLaunchType()) {
            case 1: {
                SituationsHelper.createProfileFavorites(situationId, this);
                break;
            }
            case 2: {
                SituationsHelper.createDialerFavorites(situationId, this);
                break;
            }
        }
        // The situation is saved after the favorites are rebuilt.
        saveSituation();
    }

    /**
     * Stores the btnSkin choice at once, as applyLaunchChoice stores the launch type.
     */
    final void onLauncherCheckChanged() {
        saveSituation();
    }

    protected final boolean isLaunchChanged() {
        return launcherChanged;
    }

    public final void confirmLaunchChange() {
        SituationsHelper.openSituationEditor(Long.valueOf(getSituation().getId()), this);
        // Set after the editor is opened; isLaunchChanged reports it.
        launcherChanged = true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Cleared before super.onCreate, so a newly created screen starts unchanged.
        launcherChanged = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_define_ui);
        findViewById(R.id.choose_Layout).setOnClickListener(new UiApplyClickListener(this));
        ((CheckBox) findViewById(R.id.btnSkin)).setOnCheckedChangeListener(new UiCheckChangeListener(this));
        ((TextView) findViewById(R.id.txt_nexus)).setOnClickListener(new UiTutorialClickListener(this));
        ((TextView) findViewById(R.id.txt_htc)).setOnClickListener(new UiHelpClickListener(this));
        // The stored launch mode is checked before the radio listener is attached, so restoring it
        // does not fire the listener.
        setSubtitle(R.string.specify_situation_ui);
        ((RadioGroup) findViewById(R.id.radioLaunchGroup)).check(RadioType.fromValue(getSituation().getLaunchMode()).getViewId());
        ((RadioGroup) findViewById(R.id.radioLaunchGroup)).setOnCheckedChangeListener(new UiRadioChangeListener(this));
        ((CheckBox) findViewById(R.id.btnSkin)).setChecked(getSituation().isActive());
        // When started from the wizard, profile favorites are created whatever launch type is
        // stored.
        if (getIntent().getBooleanExtra("wizzard_launch_key", false)) {
            SituationsHelper.createProfileFavorites(getSituation().getId(), this);
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // The dialog is not cancelable, so it closes only through one of its two buttons and
            // their listeners.
            case 1:
                DialogInterface.OnClickListener positiveListener = new UiDialogPositiveListener(this);
                DialogInterface.OnClickListener negativeListener = new UiDialogNegativeListener(this);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.changing_iu_type_title).setMessage(R.string.changing_iu_type_message)
                        .setPositiveButton(R.string.rename_action, positiveListener)
                        .setNegativeButton(R.string.cancel_action, negativeListener).setCancelable(false);
                dialog = builder.create();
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
                Tutorial.start(this, TutorialStepIds.stepGroup18);
            }
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reloads the situation before super.onResume each time the screen returns.
        reloadSituation();
        super.onResume();
    }

}
