package com.ls.ui.widget.ft;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.ls.locker.R;

/**
 * The Class EnterPinDialog.is used to enter pin in popup dialog
 * when application access via OAuth way.
 */
public class EnterPinDialog extends Dialog {
	
	/** The button enter pin. */
	private Button buttonEnterPin;
	
	/**
	 * Instantiates a new enter pin dialog.
	 *
	 * @param context the context
	 */
	public EnterPinDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pin_dialog);
		initWidgets();
	}
	
	/**
	 * Inits the widgets.
	 */
	private void initWidgets(){
		buttonEnterPin = (Button) findViewById(R.id.button_enter_pin);
	}
	
	/**
	 * Sets the enter pin listener.
	 *
	 * @param theListener the the listener
	 */
	public void setEnterPinListener(View.OnClickListener theListener){
		buttonEnterPin.setOnClickListener(theListener);
	}
	
	/**
	 * Gets the pin.
	 *
	 * @return the pin
	 */
	public String getPin(){
		EditText editPin = (EditText) findViewById(R.id.edit_pin);
		return editPin.getText().toString().trim();
	}

}
