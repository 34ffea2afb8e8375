/*
 * Closes the picker dialog by calling cancel on it when the dismiss view is clicked.
 */
package com.ls.colorpicker;

import android.view.View;

final class  CancelClickListener implements View.OnClickListener {
	
	final ColorPickerDialog dialog;
	
	CancelClickListener(ColorPickerDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		dialog.cancel();
	}

}
