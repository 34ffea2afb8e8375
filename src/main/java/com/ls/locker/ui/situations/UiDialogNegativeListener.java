/*
 * Reloads the situation into the UI activity through loadSituation when its dialog button is
 * pressed, whichever button id arrives.
 */
package com.ls.locker.ui.situations;

import android.content.DialogInterface;

final class UiDialogNegativeListener implements DialogInterface.OnClickListener {

	final SituationManualUIActivity activity;

	UiDialogNegativeListener(SituationManualUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.loadSituation();
	}
}
