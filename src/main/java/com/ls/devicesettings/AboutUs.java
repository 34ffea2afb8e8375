/*
 * Shows an about screen with a version label and three image buttons whose click listeners each
 * receive this activity; openUrl is the helper that turns an address into a browser view intent.
 * onCreate sets the layout first, because every findViewById lookup after it reads from that
 * layout, then wires the title bar, the image buttons and the version text.
 */
package com.ls.devicesettings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.location.ButtonBar;
import com.ls.locker.R;

public class AboutUs extends Activity 
{
	/**
	 * Reads versionName from the package info of the running package; if that lookup throws, the
	 * stack trace is printed and the default "1.0" is returned instead.
	 */
	private static String getAppVersion( Context context ) {

		String appVersion = "1.0";
		PackageManager pm = context.getPackageManager();

		try {
			appVersion = pm.getPackageInfo( context.getPackageName(),
					0 ).versionName;
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace();
		}

		return appVersion;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.view_about_us );

		((TextView) findViewById( R.id.textSubTitle )).setText( R.string.about_us );

		final ButtonBar bar = new ButtonBar( this );
		bar.setTitle( R.string.about_us_smart, new AboutUsClickListener(this) );

		
		ImageView facebookBtn = (ImageView) findViewById(R.id.facebook_url);
		facebookBtn.setOnClickListener(new AboutUsFacebookListener(this));

		ImageView twiitterBtn = (ImageView) findViewById(R.id.twitter_url);
		twiitterBtn.setOnClickListener(new AboutUsTwitterListener(this));

		ImageView youtubeBtn = (ImageView) findViewById(R.id.youtube_url);
		youtubeBtn.setOnClickListener(new AboutUsYoutubeListener(this));

		TextView versionName = (TextView) findViewById(R.id.versionName);
		// The label is the localized prefix followed directly by the version, with no separator
		// added here: a prefix "Version " and versionName "2.3" give "Version 2.3".
		versionName.setText(this.getText(R.string.about_us_smart_version) + getAppVersion(this) );

	}

	public final void openUrl( String url )
	{
		if ( !url.startsWith( "http://" ) && !url.startsWith( "https://" ) )
			url = "http://" + url;

		Intent browserIntent;
		try {
			browserIntent = new Intent( Intent.ACTION_VIEW );
			browserIntent.setData( Uri.parse( url ) );
			startActivity( browserIntent );
		} catch ( ActivityNotFoundException e ) {
			e.printStackTrace();
		}
	}
}
