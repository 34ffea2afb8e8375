/*
 * Calls cancelWizard on the tabbed wizard when its dialog button is pressed. The dialog and button
 * id go unused.
 */
package com.ls.locker.ui.situations;

import android.content.DialogInterface;

final class WizardDiscardDialogListener implements DialogInterface.OnClickListener {

	final AddSituationTabbedWizard wizard;

	WizardDiscardDialogListener(AddSituationTabbedWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		wizard.cancelWizard();
	}
}
