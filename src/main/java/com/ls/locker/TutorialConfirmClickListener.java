/*
 * On click, closes the tutorial dialog and starts the tutorial at stepGroup2. It differs from the
 * cancel listener only in this step group, so both buttons lead into the tutorial.
 */
package com.ls.locker;

import android.view.View;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.ui.dialog.TutorialDialog;

final class TutorialConfirmClickListener implements View.OnClickListener {
	final LockerActivity activity;
	private final TutorialDialog dialog;

	TutorialConfirmClickListener(LockerActivity activity, TutorialDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		Tutorial.start(activity, TutorialStepIds.stepGroup2);
	}
}
