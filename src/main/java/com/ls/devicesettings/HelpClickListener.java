/*
 * Click handler bound to HelpActivity whose onClick has an empty body, so clicks are ignored.
 */
package com.ls.devicesettings;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
	final HelpActivity activity;

	HelpClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	}
}
