/*
 * Asks the time activity to show its managed dialog with id 1 through Activity.showDialog.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class TimeDialogClickListener implements View.OnClickListener {

	final SituationManualTimeActivity activity;

	TimeDialogClickListener(SituationManualTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showDialog(1);
	}

}
