/*
 * Asks the user for a name in a styled dialog: the set button passes the edit field's current text
 * to an OnLockerDialogGetNameListener and closes, while the dismiss image closes without
 * reporting. The listener must be registered before the set button is pressed, as the click
 * handler calls it unconditionally; setEditText can prefill the field.
 */
package com.ls.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;

public class LockerSetNameDialog extends Dialog{
	
private OnLockerDialogGetNameListener listener;
	
	public LockerSetNameDialog(Context context){
		super(context, R.style.NewBorderDialogTheme);
		setContentView(R.layout.set_name_dialog_view);
		initWidgets(context);
	}
	
	private void initWidgets(Context context){
		
		final EditText name = (EditText) findViewById(R.id.editTextName);
		Button btn_set = (Button) findViewById(R.id.btn_set);
		btn_set.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Text is passed as typed, so a blank field sends an empty string to the listener.
				listener.onNameSelected(name.getText().toString());
				cancel();
			}
		});
		
		ImageView back_btn = (ImageView)findViewById(R.id.btn_dialog_dismiss);
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				cancel();
			}
		});
	}
	
	public void setText(int id){
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		dialog_title.setText(id);
	}
	
	public void setText(String text){
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		dialog_title.setText(text);
	}
	
	public void setLockerDialogGetNameListener(OnLockerDialogGetNameListener theListener){
		listener = theListener;
	}
	
	public void setEditText(String text){
		EditText name = (EditText) findViewById(R.id.editTextName);
		name.setText(text);
	}

}
