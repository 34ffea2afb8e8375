/*
 * Forwards each click of the save view to AddSituationTabbedWizard.onSaveClicked, ignoring the
 * view passed.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class WizardSaveClickListener implements View.OnClickListener {

	final AddSituationTabbedWizard wizard;

	WizardSaveClickListener(AddSituationTabbedWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public final void onClick(View v) {
		wizard.onSaveClicked();
	}
}
