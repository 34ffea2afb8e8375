/*
 * Shows a dialog whose picker runs from 1 to the given maximum and starts at the given value. The
 * set button passes the picked number to the listener and then closes the dialog.
 */
package com.ls.launcher;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ls.locker.R;

/**
 * Picks a number from 1 to a maximum; the set button hands it to the listener and closes the
 * dialog.
 */
final class NumberPickerDialog extends Dialog implements View.OnClickListener {

	private final ScreenChangeListener listener;

	private final NumberPicker picker;

	NumberPickerDialog(Context context, ScreenChangeListener listener, int value, int max, int titleRes,
			int summaryRes) {
		super(context);
		this.listener = listener;
		setTitle(titleRes);
		setContentView(R.layout.dialog_number_picker);
		((TextView) findViewById(R.id.textSub)).setText(summaryRes);
		picker = (NumberPicker) findViewById(R.id.number_picker);
		picker.setMinValue(1);
		picker.setMaxValue(max);
		// Set after the bounds, because the picker limits or wraps the value into its current
		// range.
		picker.setValue(value);
		findViewById(R.id.btn_set).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener hears nothing when the dialog is closed any other way, such as with back.
		listener.onValueChanged(picker.getValue());
		dismiss();
	}
}
