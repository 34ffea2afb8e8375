/*
 * Closes the DaySelectorDialog with dismiss rather than cancel, so selectedDays is not rebuilt and
 * no OnCancelListener runs.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class CancelDaysClickListener implements android.view.View.OnClickListener
{
    final DaySelectorDialog dialog;

    CancelDaysClickListener(DaySelectorDialog daySelectorDialog)
    {
        dialog = daySelectorDialog;
    }
    
    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
