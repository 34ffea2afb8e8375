/*
 * Loads the preference screen from XML and attaches a click listener to four entries, found by the
 * keys tutorial, report_bug, battery_usage and about.
 */
package com.ls.devicesettings;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.ls.locker.R;

public class MorePreference extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.more);
		// Each key must exist in the XML as a PreferenceScreen: a missing key makes findPreference
		// return null and the next call throw, and another preference type makes the cast throw
		// ClassCastException.
		PreferenceScreen gettingStarted =  (PreferenceScreen) findPreference("tutorial");
		gettingStarted.setOnPreferenceClickListener(new MorePreferenceClickListener2(this));

		PreferenceScreen reportBug =  (PreferenceScreen) findPreference("report_bug");
		reportBug.setOnPreferenceClickListener(new MorePreferenceNoopClickListener(this));

		PreferenceScreen usage =  (PreferenceScreen) findPreference("battery_usage");
		usage.setOnPreferenceClickListener(new MorePreferenceUsageClickListener(this));
		
		PreferenceScreen about =  (PreferenceScreen) findPreference("about");
		about.setOnPreferenceClickListener(new MorePreferenceClickListener(this));

	}
}
