/*
 * Dialog button handler with an empty body; the pressed button and the activity reference are both
 * ignored.
 */
package com.ls.ui.widget.planner;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final ViewTimeRangeActivity activity;
	
	DialogCancelListener(ViewTimeRangeActivity vtra) {
		activity = vtra;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
