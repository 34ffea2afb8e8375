/*
 * Cancels the picker without recording a pick, so its cancel listener finds no selected item.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class PickerDismissClickListener implements View.OnClickListener {

	final ItemPickerDialog dialog;

	PickerDismissClickListener(ItemPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
	}
}
