package com.ls.ui.widget.planner;

import android.view.View;

/**
 * Each click shows the dialog returned by getDialog for the activity.
 */
final class ShowDialogClickListener implements View.OnClickListener {
	final ViewTimeRangeActivity activity;
	
	ShowDialogClickListener(ViewTimeRangeActivity vtra) {
		activity = vtra;
	}
	
	@Override
	public final void onClick(View v) {
		ViewTimeRangeActivity.getDialog(activity).show();
	}
}
