package com.ls.ui.widget.planner;

import android.content.DialogInterface;

/**
 * Forwards the dialog's positive button to disableAllSituations. Which button was pressed is ignored.
 */
final class DialogPositiveListener implements DialogInterface.OnClickListener {
	final ViewTimeRangeActivity activity;
	
	DialogPositiveListener(ViewTimeRangeActivity vtra) {
		activity = vtra;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.disableAllSituations();
	}
}
