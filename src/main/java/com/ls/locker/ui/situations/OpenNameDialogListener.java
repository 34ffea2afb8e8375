/*
 * On each click, builds a new ColorPickerDialog over ColorSwatches.getPaletteColors and sets its
 * title. It then attaches a NameSelectedCallback that holds both this listener and the dialog, and
 * shows the dialog.
 */
package com.ls.locker.ui.situations;

import android.view.View;

import com.ls.colorpicker.ColorPickerDialog;
import com.ls.util.ColorSwatches;

final class OpenNameDialogListener implements View.OnClickListener 
{
    /**
     * Package-visible so NameSelectedCallback can call showColor on it.
     */
    final SituationManualNameActivity activity;


    OpenNameDialogListener(SituationManualNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        ColorPickerDialog prefferedcolorpickerdialog = new ColorPickerDialog(activity, ColorSwatches.getPaletteColors());
        prefferedcolorpickerdialog.applyTitle();
        prefferedcolorpickerdialog.setListener(new NameSelectedCallback(this, prefferedcolorpickerdialog));
        prefferedcolorpickerdialog.show();
    }
}
