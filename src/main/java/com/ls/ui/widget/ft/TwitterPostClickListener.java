/*
 * On click, starts the login and post flow with the field's text, but only when that text is not
 * blank after trimming.
 */
package com.ls.ui.widget.ft;

import android.view.View;
import android.widget.EditText;

final class TwitterPostClickListener implements View.OnClickListener {

	private final EditText input;
	final ViewTwitter twitter;

	TwitterPostClickListener(ViewTwitter twitter, EditText input) {
		this.twitter = twitter;
		this.input = input;
	}

	@Override
	public final void onClick(View view) {
		String message = input.getText().toString();
		if (message != null && !message.trim().contentEquals("")) {
			twitter.twitterAuth.startLogin(message, input);
		}
	}
}
