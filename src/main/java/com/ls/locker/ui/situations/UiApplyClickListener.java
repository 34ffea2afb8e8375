/*
 * Forwards the apply button's click to confirmLaunchChange on the UI activity, ignoring which view
 * was clicked.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class UiApplyClickListener implements View.OnClickListener {

	final SituationManualUIActivity activity;

	UiApplyClickListener(SituationManualUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.confirmLaunchChange();
	}
}
