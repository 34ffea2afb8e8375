/*
 * Opens the system power usage summary from MorePreference when the preference is clicked, or
 * shows a long toast if nothing can handle it.
 */
package com.ls.devicesettings;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.widget.Toast;

final class MorePreferenceUsageClickListener implements Preference.OnPreferenceClickListener {
	final MorePreference preference;

	MorePreferenceUsageClickListener(MorePreference preference) {
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceClick(Preference clickedPreference) {
		Intent powerUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		// resolveActivity returns null when no installed activity matches the intent, so checking
		// first keeps startActivity from throwing ActivityNotFoundException.
		ResolveInfo info = preference.getPackageManager().resolveActivity(powerUsageIntent, 0);
		if (info == null) {
			Toast.makeText(preference, "Not Support!", Toast.LENGTH_LONG).show();
		} else {
			preference.startActivity(powerUsageIntent);
		}
		// Returns true in both branches, marking the click as handled.
		return true;
	}
}
