/*
 * A dialog with no title, a PIN field and an enter button. The caller attaches its own handler
 * through setEnterListener and reads the entry with getPin, which trims surrounding whitespace.
 * The dialog does nothing of its own on enter.
 */
package com.ls.ui.widget.ft;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ls.locker.R;

public final class PinDialog extends Dialog {
	private Button enterButton;

	public PinDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pin_dialog);
		enterButton = (Button) findViewById(R.id.button_enter_pin);
	}

	public final String getPin() {
		EditText pinedit = (EditText) findViewById(R.id.edit_pin);
		return pinedit.getText().toString().trim();
	}

	public final void setEnterListener(View.OnClickListener listener) {
		enterButton.setOnClickListener(listener);
	}

}
