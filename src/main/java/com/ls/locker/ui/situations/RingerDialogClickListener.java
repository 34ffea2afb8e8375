/*
 * Each click builds a new ItemPickerDialog over the activity's ringer items. It then attaches a
 * RingerDialogCancelListener that shares this dialog, situation and value view.
 */
package com.ls.locker.ui.situations;

import android.view.View;
import android.widget.TextView;

import com.ls.locker.domain.settings.RingerVolume;
import com.ls.locker.domain.situation.Situation;

/**
 * Opens a picker over the ringer items, titled with the current volume. RingerDialogCancelListener
 * applies the pick.
 */
final class RingerDialogClickListener implements View.OnClickListener {

    final SituationManualSettingsActivity activity;

    private final Situation situation;
    private final TextView valueView;

    RingerDialogClickListener(
                              SituationManualSettingsActivity activity,
                              Situation situation,
                              TextView valueView) {

        this.activity = activity;

        this.situation = situation;
        this.valueView = valueView;
    }

    @Override
    public final void onClick(View v) {

        // A new dialog per click starts with a null selection, so a pick from an earlier opening
        // is never applied again.
        ItemPickerDialog dialog = new ItemPickerDialog(activity, SituationManualSettingsActivity.getRingerItems(activity));

        RingerVolume current = situation.getRingerVolume();
        // The title shows the volume as it was before this change.
        dialog.setDialogTitle("Ringer Settings: " + activity.getResources().getString(current.getTitleRes()));
        // The listener is set before show, so both a row tap and a dismissal reach it.
        dialog.setOnCancelListener(new RingerDialogCancelListener(this, dialog, situation, valueView));
        dialog.show();
    }
}
