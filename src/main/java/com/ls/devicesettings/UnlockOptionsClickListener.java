/*
 * Click handler bound to UnlockOptions with an empty onClick body, so every click is ignored.
 */
package com.ls.devicesettings;

import android.view.View;

final class UnlockOptionsClickListener implements View.OnClickListener {
	final UnlockOptions options;

	UnlockOptionsClickListener(UnlockOptions options) {
		this.options = options;
	}

	@Override
	public final void onClick(View view) {
	}
}
