/*
 * First step of the home blocker setup: a button with a clear-launcher listener, and a text whose
 * listener moves on to HomeBlockerStep2 through openStep2.
 */
package com.ls.devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ls.location.ButtonBar;
import com.ls.locker.R;

public class HomeBlockerStep1 extends Activity {
	// Called from the step 2 click listener.
	static void openStep2(HomeBlockerStep1 step) {
		step.startActivity(new Intent(step, HomeBlockerStep2.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView( R.layout.view_blocker_settings_step1 );

		((TextView) findViewById( R.id.textSubTitle )).setText( R.string.settings_blocker_settings );

		final ButtonBar bar = new ButtonBar( this );
		bar.setTitle( R.string.settings,new HomeBlockerStep1NoopClickListener(this));

		// Both views must exist in this layout; a missing id makes findViewById return null, and
		// the following setOnClickListener then throws.
		Button button = (Button) findViewById(R.id.clear_launcher);
		button.setOnClickListener(new ClearLauncherClickListener(this));
		
		TextView textView = (TextView) findViewById(R.id.txt_step2);
		textView.setOnClickListener(new HomeBlockerStep1ClickListener(this));
	}
}
