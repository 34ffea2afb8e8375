/*
 * Click handler whose body is empty, so a click on its view has no effect.
 */
package com.ls.ui.widget.planner;

import android.view.View;

final class IgnoreClickListener implements View.OnClickListener {	
	final ViewTimeRangeActivity activity;
	
	IgnoreClickListener(ViewTimeRangeActivity vtra) {
		activity = vtra;
	}
	
	@Override
	public final void onClick(View v) {

	}
}
