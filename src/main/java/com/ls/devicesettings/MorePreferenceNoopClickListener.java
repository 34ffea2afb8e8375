/*
 * Preference click handler for MorePreference with no action; returning false reports the click as
 * not handled so default handling continues.
 */
package com.ls.devicesettings;

import android.preference.Preference;

final class MorePreferenceNoopClickListener implements Preference.OnPreferenceClickListener {
	final MorePreference preference;

	MorePreferenceNoopClickListener(MorePreference preference) {
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceClick(Preference clickedPreference) {
		return false;
	}
}
