/*
 * Holds the AboutUs instance it is given and handles view clicks with an empty body, so a click
 * has no effect.
 */
package com.ls.devicesettings;

import android.view.View;

final class AboutUsClickListener implements View.OnClickListener {
	
	final AboutUs aboutUs;
	
	AboutUsClickListener(AboutUs aboutUs) {
		this.aboutUs = aboutUs;
	}
	
	@Override
	public final void onClick(View v) {
	}
	
}
