/*
 * Entry screen of the home blocker setup: one text opens HomeBlockerStep1 and the other goes
 * straight to the home tracker through HomeBlockerStep2.launchTracker, skipping the step screens.
 * The static helpers let the listener classes start activities from this instance.
 */
package com.ls.devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ls.location.ButtonBar;
import com.ls.locker.R;

public class HomeBlockerList extends Activity {

	// Called from the click listeners.
	static void openStep1(HomeBlockerList list) {
		list.startActivity(new Intent(list, HomeBlockerStep1.class));
	}

	/**
	 * Reuses the step 2 launcher, so this shortcut also clears the saved home screen before the
	 * tracker starts.
	 */
	static void openTracker(HomeBlockerList list) {
		HomeBlockerStep2.launchTracker(list);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView( R.layout.view_blocker_settings );

		((TextView) findViewById( R.id.textSubTitle )).setText( R.string.settings_blocker_settings );

		final ButtonBar bar = new ButtonBar( this );
		bar.setTitle( R.string.settings, new HomeBlockerNoopClickListener(this) );

		TextView textView = (TextView) findViewById(R.id.txt_set_up);
		textView.setOnClickListener(new HomeBlockerFirstClickListener(this));
		
		textView = (TextView) findViewById(R.id.txt_choose);
		textView.setOnClickListener(new HomeBlockerSecondClickListener(this));
	}
}
