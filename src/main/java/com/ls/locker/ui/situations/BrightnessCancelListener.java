/*
 * Applies the brightness picked in an ItemPickerDialog once that dialog is cancelled. The selected
 * item's id is cast to int and turned into a BrightnessLevel with fromValue. That level is stored
 * on the situation, and its title string is shown in the value view. BrightnessClickListener
 * builds one of these for each dialog it opens.
 */
package com.ls.locker.ui.situations;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ls.locker.domain.settings.BrightnessLevel;
import com.ls.locker.domain.situation.Situation;

final class BrightnessCancelListener implements DialogInterface.OnCancelListener 
{
	final BrightnessClickListener parent;
    private final ItemPickerDialog dialog;
    private final Situation controller;
    private final TextView valueView;

    BrightnessCancelListener(BrightnessClickListener parent,
            ItemPickerDialog dialog,
            Situation controller,
            TextView valueView) 
    {
        this.parent = parent;
        this.dialog = dialog;
        this.controller = controller;
        this.valueView = valueView;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) 
    {
        // Cancelling with no item selected leaves both the situation and the label unchanged.
        if(dialog.getSelectedItem() != null)
        {
            BrightnessLevel level = BrightnessLevel.fromValue((int) dialog.getSelectedItem().getItemId());
            controller.setBrightness(level);
            valueView.setText(
                parent.activity.getResources().getString(level.getTitleRes()));
        }
    }
}
