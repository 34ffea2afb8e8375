/*
 * Saves the tapped home activity through the selector activity, then dismisses dialog 1. The cast
 * relies on the list having been built with a HomeAppAdapter in onCreateDialog.
 */
package com.ls.hometracking;

import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {

	final HomeTrackerActivity activity;

	HomeItemClickListener(HomeTrackerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ResolveInfo resolveInfo = ((HomeAppAdapter) parent.getAdapter()).getItemAt(position);

		activity.saveHomescreen(resolveInfo);

		activity.dismissDialog(1);
	}
}
