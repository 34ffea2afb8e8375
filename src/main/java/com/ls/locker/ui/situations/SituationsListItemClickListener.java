/*
 * Opens the view screen for a tapped row by turning the label's position tag into a situation id.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class SituationsListItemClickListener implements View.OnClickListener {

	final SituationsList list;

	SituationsListItemClickListener(SituationsList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View v) {

		Integer index = (Integer) v.getTag();
		// A view with no position tag is ignored.
		if (index != null) {

			long situationId = list.adapter.getItemId(index);
			list.openSituationView(situationId);
		}
	}
}
