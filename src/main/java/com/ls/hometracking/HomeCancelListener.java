/*
 * Finishes the selector activity when its dialog is cancelled, and nothing is saved.
 */
package com.ls.hometracking;

import android.content.DialogInterface;

final class HomeCancelListener implements DialogInterface.OnCancelListener {

	final HomeTrackerActivity activity;

	HomeCancelListener(HomeTrackerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
