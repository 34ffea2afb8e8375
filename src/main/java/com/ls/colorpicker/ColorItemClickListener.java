/*
 * Passes the color at a tapped grid position to the dialog's listener, and ignores taps while no
 * listener is set.
 */
package com.ls.colorpicker;

import android.view.View;
import android.widget.AdapterView;

final class ColorItemClickListener implements AdapterView.OnItemClickListener {
	
	final ColorPickerDialog dialog;
	
	ColorItemClickListener(ColorPickerDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		
		if (this.dialog.listener != null) {
			// The dialog gives this same list to its adapter, so the position of the tapped swatch
			// picks the color shown there.
			final Integer c = (Integer) this.dialog.colors.get(position);
			this.dialog.listener.onColorSelected(c);
		}		
	}

}
