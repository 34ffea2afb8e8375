package com.ls.locker.ui.situations;

import android.view.View;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;

/**
 * Starts the slider help (txt_nexus), which differs from the ring unlock help of UiHelpClickListener.
 */
final class UiTutorialClickListener implements View.OnClickListener {

	final SituationManualUIActivity activity;

	UiTutorialClickListener(SituationManualUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Tutorial.start(activity, TutorialStepIds.stepGroup19);
	}
}
