/*
 * Moves the tabbed wizard back by calling goPrevious on each click of the view it is set on.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class WizardPreviousClickListener implements View.OnClickListener {

	final AddSituationTabbedWizard wizard;

	WizardPreviousClickListener(AddSituationTabbedWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public final void onClick(View v) {
		wizard.goPrevious();
	}
}
