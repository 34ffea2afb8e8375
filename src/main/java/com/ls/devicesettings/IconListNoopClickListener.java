/*
 * Click handler bound to IconList with an empty onClick body, so clicks are ignored.
 */
package com.ls.devicesettings;

import android.view.View;

final class IconListNoopClickListener implements View.OnClickListener {
	final IconList list;

	IconListNoopClickListener(IconList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View view) {
	}
}
