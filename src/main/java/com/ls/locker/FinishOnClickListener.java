/*
 * Finishes the held activity when any dialog button is clicked; dialog and button are ignored.
 */
package com.ls.locker;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	final LockerActivity activity;
	
	FinishOnClickListener(LockerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
