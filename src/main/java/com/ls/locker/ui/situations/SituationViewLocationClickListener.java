/*
 * Sends the user from the situation view to the locker through ButtonBar.startLocker, whatever
 * view was clicked.
 */
package com.ls.locker.ui.situations;

import android.view.View;

import com.ls.location.ButtonBar;

final class SituationViewLocationClickListener implements View.OnClickListener {

	final SituationViewActivity activity;

	SituationViewLocationClickListener(SituationViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ButtonBar.startLocker(activity);
	}
}
