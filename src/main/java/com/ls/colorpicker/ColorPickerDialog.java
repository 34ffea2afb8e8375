/*
 * Shows color swatches in a grid inside a dialog and reports the tapped color through a listener.
 * The constructor inflates the layout, binds a ColorAdapter to the color list and attaches the
 * item and dismiss click handlers. Those handlers read the package-private fields below. The title
 * text is set only when applyTitle is called.
 */
package com.ls.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;

import java.util.List;

public final class ColorPickerDialog extends Dialog {
	
	/**
	 * Stays null until setListener is called; taps made before then report nothing.
	 */
	OnColorSelectedListener listener;
	
	List colors;
	private GridView gridView;  

	public ColorPickerDialog(Context context, List colors) {
		super(context, R.style.NewBorderDialogTheme);
		setContentView(R.layout.picker_view);
		this.colors = colors;
		this.gridView = (GridView) this.findViewById(R.id.grid_colors);
		gridView.setAdapter(new ColorAdapter(context, colors));
		gridView.setOnItemClickListener(new ColorItemClickListener(this));
		
		((ImageView) this.findViewById(R.id.btn_dialog_dismiss)).setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * Sets the dialog title
	 */
	public final void applyTitle(){
		((TextView) this.findViewById(R.id.text_dialog_title)).setText(R.string.pick_color_dialog_title);
	}
	
	public final void setListener(OnColorSelectedListener listener) {
		this.listener = listener;
	}
	
}
