/*
 * Starts the tutorial with the situationUiSteps step list on the UI activity, and the clicked view
 * is ignored.
 */
package com.ls.locker.ui.situations;

import android.view.View;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;

final class UiTutorialClickListener implements View.OnClickListener {

	final SituationManualUIActivity activity;

	UiTutorialClickListener(SituationManualUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Tutorial.start(activity, TutorialStepIds.situationUiSteps);
	}
}
