/*
 * Moves from the first home blocker step to the second on click via the static
 * HomeBlockerStep1.openStep2.
 */
package com.ls.devicesettings;

import android.view.View;

final class HomeBlockerStep1ClickListener implements View.OnClickListener {
	final HomeBlockerStep1 step;

	HomeBlockerStep1ClickListener(HomeBlockerStep1 step) {
		this.step = step;
	}

	@Override
	public final void onClick(View view) {
		HomeBlockerStep1.openStep2(step);
		
	}
}
