/*
 * Click listener for the tutorial's title bar; it keeps the Tutorial reference but does nothing on
 * click.
 */
package com.ls.devicesettings;

import android.view.View;

final class TutorialNoOpClickListener implements View.OnClickListener {
	
	final Tutorial tutorial;
	
	TutorialNoOpClickListener(Tutorial tutorial) {
		this.tutorial = tutorial;
	}
	
	@Override
	public final void onClick(View v) {	//no op
	}
	
}
