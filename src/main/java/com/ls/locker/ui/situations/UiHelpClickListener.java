/*
 * Starts the tutorial with the situationUiHelpSteps list on the UI activity, whatever view is
 * clicked.
 */
package com.ls.locker.ui.situations;

import android.view.View;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;

final class UiHelpClickListener implements View.OnClickListener {

	final SituationManualUIActivity activity;

	UiHelpClickListener(SituationManualUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Tutorial.start(activity, TutorialStepIds.situationUiHelpSteps);
	}
}
