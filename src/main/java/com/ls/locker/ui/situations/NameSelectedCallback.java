/*
 * Receives the colour picked in the name screen's ColorPickerDialog. It passes the colour's int
 * value to the activity's showColor and then dismisses the dialog. OpenNameDialogListener creates
 * one for each dialog it shows.
 */
package com.ls.locker.ui.situations;

import com.ls.colorpicker.ColorPickerDialog;
import com.ls.colorpicker.OnColorSelectedListener;

final class NameSelectedCallback implements OnColorSelectedListener 
{
    final OpenNameDialogListener listener;
    private final ColorPickerDialog dialog;

    NameSelectedCallback(OpenNameDialogListener openNameDialogListener, ColorPickerDialog dialog) 
    {
        this.listener = openNameDialogListener;
        this.dialog = dialog;
    }

    @Override
    public final void onColorSelected(Integer integer) 
    {
        listener.activity.showColor(integer.intValue());
        dialog.dismiss();
    }
}
