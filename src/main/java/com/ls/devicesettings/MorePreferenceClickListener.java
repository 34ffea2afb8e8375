/*
 * Preference click listener tied to one MorePreference; it returns false, which reports each click
 * as not handled, so default preference handling still runs.
 */
package com.ls.devicesettings;

import android.preference.Preference;

final class MorePreferenceClickListener implements Preference.OnPreferenceClickListener {
	
	final MorePreference preference;
	
	MorePreferenceClickListener(MorePreference preference) {
		this.preference = preference;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		return false;
	}
	
}
