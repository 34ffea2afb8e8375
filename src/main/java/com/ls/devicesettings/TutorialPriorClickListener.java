/*
 * Browse-mode prior button: it steps Tutorial.currentPosition back by one and redraws the WebView
 * page and the counter the same way Tutorial.showDescription does, using the description array it
 * was built with.
 */
package com.ls.devicesettings;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ls.locker.R;

final class TutorialPriorClickListener implements View.OnClickListener {
	
	private final String[] descriptions;
	
	final Tutorial tutorial;
	
	TutorialPriorClickListener(Tutorial tutorial, String[] descriptions) {
		this.tutorial = tutorial;
		this.descriptions = descriptions;
	}
	
	@Override
	public final void onClick(View v) {
		// At position 0 the click does nothing, so the index never drops below 0. For example,
		// from position 3 it moves to 2, shows descriptions[2] (topic 3) and sets the counter to
		// "3/49".
		if (tutorial.currentPosition != 0) {
			tutorial.currentPosition--;
			String txtAbout = tutorial.getString(R.string.about).replace(
					"MARKER_FOR_REPLACEMENT", descriptions[tutorial.currentPosition]);
			WebView wv = (WebView) tutorial.findViewById(R.id.webview_tutorial);
			wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
			wv.getSettings().setAllowFileAccess(true);
			wv.getSettings().setJavaScriptEnabled(true);
			wv.loadDataWithBaseURL("fake://not/needed", txtAbout, "text/html",
					"UTF-8", "");
			final TextView textView = (TextView) tutorial.findViewById(R.id.txt_possition);
			textView.setText((tutorial.currentPosition + 1) + "/" + descriptions.length);
		}
	}
	
}
