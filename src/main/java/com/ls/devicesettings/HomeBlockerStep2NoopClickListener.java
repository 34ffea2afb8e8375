/*
 * Click handler bound to HomeBlockerStep2 with an empty onClick body, so clicks are ignored.
 */
package com.ls.devicesettings;

import android.view.View;

final class HomeBlockerStep2NoopClickListener implements View.OnClickListener {
	final HomeBlockerStep2 step;

	HomeBlockerStep2NoopClickListener(HomeBlockerStep2 step) {
		this.step = step;
	}

	@Override
	public final void onClick(View view) {
	}
}
