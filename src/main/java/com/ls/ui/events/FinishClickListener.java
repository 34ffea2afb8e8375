/*
 * Click handler that closes the given EventView after setting its result code to 123.
 */
package com.ls.ui.events;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final EventView eventView;

	FinishClickListener(EventView eventView2) {
		this.eventView = eventView2;
	}

	@Override
	public final void onClick(View v) {
		eventView.setResult(123);
		eventView.finish();
	}
}
