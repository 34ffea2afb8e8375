/*
 * Click handler bound to HomeBlockerStep1 with an empty onClick body, so clicks are ignored.
 */
package com.ls.devicesettings;

import android.view.View;

final class HomeBlockerStep1NoopClickListener implements View.OnClickListener {
	final HomeBlockerStep1 step;

	HomeBlockerStep1NoopClickListener(HomeBlockerStep1 step) {
		this.step = step;
	}

	@Override
	public final void onClick(View view) {
	}
}
