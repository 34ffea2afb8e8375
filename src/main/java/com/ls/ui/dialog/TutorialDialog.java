/*
 * Shows a styled tutorial dialog whose title uses a font loaded from the app assets, plus a
 * message and two buttons whose labels and click actions the caller supplies. Nothing in this
 * class closes the dialog, so the supplied listeners must dismiss it when needed.
 */
package com.ls.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ls.locker.R;

public class TutorialDialog extends Dialog {
	
	private static final String MESSAGE_TYPEFACE = "BrandishRegular.ttf";

	public TutorialDialog(Context context) {
		super(context, R.style.NewBorderDialogTheme);
		setContentView(R.layout.tuts_dialog_view);
		
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		// The font is loaded from assets on each construction, and createFromAsset throws if the
		// file is missing.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), MESSAGE_TYPEFACE);
		dialog_title.setTypeface(tf);
	}
	
	public void setText(int id){
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		dialog_title.setText(id);
	}
	
	public void setText(String text){
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		dialog_title.setText(text);
	}
	
	public void setMessageText(Context context, int text) {
		TextView name = (TextView) findViewById(R.id.textName);		
		name.setText(text);
	}
	
	public void setMessageText(Context context, String text) {		
		TextView name = (TextView) findViewById(R.id.textName);		
		name.setText(text);
	}

	/**
	 * Labels come from string resource ids, so both button setters take an int rather than plain
	 * text.
	 */
	public void setOkSolid(int text, View.OnClickListener listener) {
		Button btn_set = (Button) findViewById(R.id.btn_solid);
		btn_set.setText(text);
		btn_set.setOnClickListener(listener);
	}
	
public void setOkImpatiant(int text, View.OnClickListener listener) {
		
		Button btn_set = (Button) findViewById(R.id.btn_impatiant);
		btn_set.setText(text);
		btn_set.setOnClickListener(listener);
	}
	
}
