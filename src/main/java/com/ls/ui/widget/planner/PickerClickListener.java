/*
 * Each click opens a color picker holding the palette colors. The result listener gets the clicked
 * view, whose tag is the row position, and the dialog, so it can close it.
 */
package com.ls.ui.widget.planner;

import android.view.View;

import com.ls.colorpicker.ColorPickerDialog;
import com.ls.util.ColorSwatches;

final class PickerClickListener implements View.OnClickListener {
	final ViewTimeRangeActivity activity;
	
	PickerClickListener(ViewTimeRangeActivity vtra) {
		activity = vtra;
	}

	@Override
	public final void onClick(View view) {
		ColorPickerDialog dialog = new ColorPickerDialog(activity,
				ColorSwatches.getPaletteColors());
		dialog.applyTitle();
		dialog.setListener(new PickerResultListener(this, view, dialog));
		dialog.show();
	}
}
