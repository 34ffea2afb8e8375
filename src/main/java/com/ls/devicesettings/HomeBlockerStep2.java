/*
 * Second step of the home blocker setup, whose button listener starts the home tracker;
 * launchTracker holds the clear-then-start sequence so other screens can reuse it.
 */
package com.ls.devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.ls.hometracking.HomeTrackerActivity;
import com.ls.location.ButtonBar;
import com.ls.locker.R;

public class HomeBlockerStep2 extends Activity {
	
	/**
	 * Takes any Activity, so HomeBlockerList can run the same sequence; the saved home screen is
	 * cleared before the tracker activity is started.
	 */
	public static void launchTracker(Activity activity) {
		HomeTrackerActivity.clearSavedHomescreen(activity);
		activity.startActivity(new Intent(activity, HomeTrackerActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView( R.layout.view_blocker_settings_step_2 );

		((TextView) findViewById( R.id.textSubTitle )).setText( R.string.settings_blocker_settings );

		final ButtonBar bar = new ButtonBar( this );
		bar.setTitle( R.string.settings, new HomeBlockerStep2NoopClickListener(this) );

		Button button = (Button) findViewById(R.id.set_smart_shift);
		button.setOnClickListener(new HomeBlockerStep2ClickListener(this));

	}
}
