/*
 * Launches the tracker from the second home blocker step on click via the static
 * HomeBlockerStep2.launchTracker.
 */
package com.ls.devicesettings;

import android.view.View;

final class HomeBlockerStep2ClickListener implements View.OnClickListener {
	final HomeBlockerStep2 step;

	HomeBlockerStep2ClickListener(HomeBlockerStep2 step) {
		this.step = step;
	}

	@Override
	public final void onClick(View view) {
		HomeBlockerStep2.launchTracker(step);
	}
}
