/*
 * Copies the DaySelectorDialog's checkbox states into its selectedDays, then cancels the dialog so
 * that any OnCancelListener set by the caller can read the result.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class SaveDaysClickListener implements android.view.View.OnClickListener
{
    final DaySelectorDialog dialog;
    
    SaveDaysClickListener(DaySelectorDialog dialog1)
    {
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view)
    {
        // Cleared first so that days unchecked since the last save drop out.
        dialog.selectedDays.clear();
        for(int i = 0; i < DaySelectorDialog.DAY_VALUES.length; i++)
        {
            int day = DaySelectorDialog.DAY_VALUES[i];
            if(dialog.findCheckBox(DaySelectorDialog.toViewId(day)).isChecked())
                dialog.selectedDays.add(new Integer(day));
        }

        dialog.cancel();
    }
}
