/*
 * Opens the first home blocker step on click by passing the stored list to the static
 * HomeBlockerList.openStep1.
 */
package com.ls.devicesettings;

import android.view.View;

final class HomeBlockerFirstClickListener implements View.OnClickListener {
	final HomeBlockerList list;

	HomeBlockerFirstClickListener(HomeBlockerList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View view) {
		HomeBlockerList.openStep1(list);
	}
}
