/*
 * Passes the tapped adapter position to SituationManualSkinActivity.selectSkin, ignoring the row
 * id and the view.
 */
package com.ls.locker.ui.situations;

import android.view.View;
import android.widget.AdapterView;

final class SkinItemClickListener implements AdapterView.OnItemClickListener {

	final SituationManualSkinActivity activity;

	SkinItemClickListener(SituationManualSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.selectSkin(position);
	}
}
