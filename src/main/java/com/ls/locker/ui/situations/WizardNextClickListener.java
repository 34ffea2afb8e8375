/*
 * Moves the tabbed wizard forward by calling goNext on each click, whatever view was clicked.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class WizardNextClickListener implements View.OnClickListener {

	final AddSituationTabbedWizard wizard;

	WizardNextClickListener(AddSituationTabbedWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public final void onClick(View v) {
		wizard.goNext();
	}
}
