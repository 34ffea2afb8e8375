/*
 * Shows a styled dialog with a title, a message and a yes button whose action the caller supplies
 * through setOkButton; the dismiss image only cancels.
 */
package com.ls.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;

public class MessageDialog extends Dialog {

	public MessageDialog(Context context) {
		super(context, R.style.NewBorderDialogTheme);
		setContentView(R.layout.start_tuts_dialog_view);
		initWidgets(context);
	}
	
	private void initWidgets(Context context){
		ImageView back_btn = (ImageView) findViewById(R.id.btn_dialog_dismiss);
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
	
	public void setMessageText(String text) {
		TextView name = (TextView) findViewById(R.id.textName);
		name.setText(text);
	}
	
	/**
	 * Until this is called the yes button has no click listener; the supplied listener must call
	 * dismiss or cancel itself if the dialog should close.
	 */
	public void setOkButton(View.OnClickListener listener) {
		Button btn_set = (Button) findViewById(R.id.btn_yes);
		btn_set.setOnClickListener(listener);
	}

}
