/*
 * Opens the Facebook address from the string resources in a browser-style view through
 * AboutUs.openUrl whenever the bound view is clicked.
 */
package com.ls.devicesettings;

import android.view.View;

import com.ls.locker.R;

final class AboutUsFacebookListener implements View.OnClickListener {
	final AboutUs aboutUs;

	AboutUsFacebookListener(AboutUs aboutUs) {
		this.aboutUs = aboutUs;
	}

	@Override
	public final void onClick(View view) {
		aboutUs.openUrl(aboutUs.getResources().getString(R.string.facebook_url));
	}
}
