/*
 * Click handler for HomeBlockerList with an empty onClick body, so clicks on the bound view are
 * ignored.
 */
package com.ls.devicesettings;

import android.view.View;

final class HomeBlockerNoopClickListener implements View.OnClickListener {
	final HomeBlockerList list;

	HomeBlockerNoopClickListener(HomeBlockerList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View view) {
	}
}
