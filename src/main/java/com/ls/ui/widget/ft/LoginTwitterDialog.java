package com.ls.ui.widget.ft;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ls.locker.R;

/**
 * The Class LoginTwitterDialog dialog to login by xAuth way
 */
public class LoginTwitterDialog extends Dialog {	
	 
 	/**
	 * Instantiates a new login twitter dialog.
	 *
	 * @param context the context
	 */
	public LoginTwitterDialog(Context context) {
		super(context);
		setContentView(R.layout.twitter_login_dialog);
		initButtons();
	}
	 
 	/**
 	 * Inits the buttons.
 	 */
 	private void initButtons(){
		findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancel();
				
			}
		});
	}
 	
	/**
	 * Gets the login.
	 *
	 * @return the login
	 */
	public String getLogin(){
		EditText loginView = (EditText) findViewById(R.id.login);
		return loginView.getText().toString();
	}
	
	/**
	 * Gets the password.
	 *
	 * @return the password
	 */
	public String getPassword(){
		EditText passView = (EditText) findViewById(R.id.password);
		return passView.getText().toString();
	}
	
	/**
	 * Sets the login click listener.
	 *
	 * @param theListener the new login click listener
	 */
	public void setLoginClickListener(View.OnClickListener theListener){
		findViewById(R.id.button_login).setOnClickListener(theListener);
	}

}
