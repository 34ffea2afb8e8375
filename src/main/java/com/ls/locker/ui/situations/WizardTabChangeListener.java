/*
 * After every tab change, asks the wizard to update its navigation buttons. The new tab id is not
 * used.
 */
package com.ls.locker.ui.situations;

import android.widget.TabHost;

final class WizardTabChangeListener implements TabHost.OnTabChangeListener {

	final AddSituationTabbedWizard wizard;

	WizardTabChangeListener(AddSituationTabbedWizard wizard) {
		this.wizard = wizard;
	}

	@Override
	public final void onTabChanged(String tabId) {
		wizard.updateNavigationButtons();
	}
}
