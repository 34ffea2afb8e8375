/*
 * Starts the add-situation wizard from the list's add button by calling
 * SituationsList.openAddSituation.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class SituationsListAddClickListener implements View.OnClickListener {

	final SituationsList activity;

	SituationsListAddClickListener(SituationsList activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openAddSituation();
	}
}
