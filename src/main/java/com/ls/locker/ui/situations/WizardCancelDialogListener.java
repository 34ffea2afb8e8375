/*
 * Calls finishWizard on the tabbed wizard when the dialog button it is set on is pressed, ignoring
 * which button.
 */
package com.ls.locker.ui.situations;

import android.content.DialogInterface;

final class WizardCancelDialogListener implements DialogInterface.OnClickListener {

    final AddSituationTabbedWizard wizard;

    WizardCancelDialogListener(AddSituationTabbedWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        wizard.finishWizard();
    }
}
