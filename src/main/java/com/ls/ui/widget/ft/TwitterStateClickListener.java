/*
 * Switches from the Twitter screen to the Facebook one. On click it broadcasts changeStateAction
 * so the widget flips its mode, starts ViewFacebook, and ends this activity with RESULT_OK.
 */
package com.ls.ui.widget.ft;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

final class TwitterStateClickListener implements View.OnClickListener {

	private final ImageButton button;
	final ViewTwitter twitter;

	TwitterStateClickListener(ViewTwitter twitter, ImageButton button) {
		this.twitter = twitter;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		ViewTwitter((ViewTwitter) (twitter), button);
	}

	private static void ViewTwitter(ViewTwitter twitter, ImageButton changeState) {
		Intent intentChangeState = new Intent();
		intentChangeState.setAction(WidgetActions.changeStateAction);
		// Since Android 8 a manifest receiver gets only broadcasts aimed at its package.
		intentChangeState.setPackage(twitter.getPackageName());
		twitter.sendBroadcast(intentChangeState);
		twitter.startActivity(new Intent(twitter, ViewFacebook.class));
		twitter.setResult(Activity.RESULT_OK);
		twitter.finish();
		// Called right after finish so the swap between the two screens is not animated.
		twitter.overridePendingTransition(0, 0);
	}
}
