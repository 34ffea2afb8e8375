package com.ls.ui.widget.planner;

import android.view.View;

/**
 * Routes a click to the activity's pickSituation. The clicked view is ignored.
 */
final class ActionClickListener implements View.OnClickListener {
	final ViewTimeRangeActivity activity;
	
	ActionClickListener(ViewTimeRangeActivity vtra) {
		activity = vtra;
	}
	
	@Override
	public final void onClick(View v) {
		activity.pickSituation();
	}
}
