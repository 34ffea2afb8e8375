/*
 * Click handler tied to a ButtonsInputsList whose onClick has an empty body, so clicks are
 * ignored.
 */
package com.ls.devicesettings;

import android.view.View;

final class ButtonsInputsClickListener implements View.OnClickListener {
	final ButtonsInputsList list;

	ButtonsInputsClickListener(ButtonsInputsList list) {
		this.list = list;
	}

	@Override
	public final void onClick(View view) {
	}
}
