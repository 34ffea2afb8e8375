/*
 * Applies the launch choice through applyLaunchChoice when the dialog button it is set on is
 * pressed. The dialog and which arguments are ignored.
 */
package com.ls.locker.ui.situations;

import android.content.DialogInterface;

final class UiDialogPositiveListener implements DialogInterface.OnClickListener {

	final SituationManualUIActivity activity;

	UiDialogPositiveListener(SituationManualUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.applyLaunchChoice();
	}
}
