/*
 * Opens a brightness picker when its view is clicked. The dialog is filled from
 * SituationManualSettingsActivity.getBrightnessItems and titled with the situation's current
 * level. It is given a BrightnessCancelListener that writes the choice back. A new dialog and
 * cancel listener are built on every click.
 */
package com.ls.locker.ui.situations;

import android.view.View;
import android.widget.TextView;

import com.ls.locker.domain.settings.BrightnessLevel;
import com.ls.locker.domain.situation.Situation;

final class BrightnessClickListener implements View.OnClickListener 
{
    /**
     * Package-visible so BrightnessCancelListener can reach the activity's resources through its
     * parent field.
     */
    final SituationManualSettingsActivity activity;
    private final Situation controller;
    private final TextView valueView;

    BrightnessClickListener(SituationManualSettingsActivity activity,
            Situation controller,
            TextView valueView) 
    {

        this.activity = activity;
        this.controller = controller;
        this.valueView = valueView;
    }

    @Override
    public final void onClick(View view) 
    {
        ItemPickerDialog dialog = new ItemPickerDialog(
                activity,
                SituationManualSettingsActivity.getBrightnessItems(activity));
        BrightnessLevel level = controller.getBrightness();
        String title = "Brightness: " + 
            activity.getResources().getString(level.getTitleRes());
        dialog.setDialogTitle(title);
        dialog.setOnCancelListener(
                new BrightnessCancelListener(
                        this, dialog, controller, valueView));
        dialog.show();
    }
}
