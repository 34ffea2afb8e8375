package com.ls.ui.widget.ft;

import android.view.View;
import android.widget.ImageButton;

/**
 * The network button of the Facebook screen: switches the widget and the screen to Twitter.
 */
final class FacebookStateClickListener implements View.OnClickListener {

	final ViewFacebook facebook;

	FacebookStateClickListener(ViewFacebook facebook, ImageButton button) {
		this.facebook = facebook;
	}

	@Override
	public final void onClick(View view) {
		ViewFacebook.switchToTwitter(facebook);
	}
}
