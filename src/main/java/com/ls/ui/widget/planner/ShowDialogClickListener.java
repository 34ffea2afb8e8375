/*
 * createClearDialog is called afresh on every click and its result shown at once; the listener
 * keeps no dialog of its own.
 */
package com.ls.ui.widget.planner;

import android.view.View;

/**
 * Each click shows the activity's clear dialog.
 */
final class ShowDialogClickListener implements View.OnClickListener {
	final ViewTimeRangeActivity activity;
	
	ShowDialogClickListener(ViewTimeRangeActivity vtra) {
		activity = vtra;
	}
	
	@Override
	public final void onClick(View v) {
		activity.createClearDialog().show();
	}
}
