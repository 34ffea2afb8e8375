/*
 * When the day selector is cancelled, copies its selected days into the time activity and reloads
 * the situation.
 */
package com.ls.locker.ui.situations;

import android.content.DialogInterface;

final class TimePickerCancelListener implements DialogInterface.OnCancelListener {

	final SituationManualTimeActivity activity;

	TimePickerCancelListener(SituationManualTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// This cast requires that the listener be set only on a DaySelectorDialog.
		DaySelectorDialog selector = (DaySelectorDialog) dialog;

		activity.repeatingDays = selector.getSelectedDays();
		activity.loadSituation();
	}
}
