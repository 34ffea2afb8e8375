/*
 * Preference click handler for MorePreference that does nothing and returns false, reporting the
 * click as not handled so default handling continues.
 */
package com.ls.devicesettings;

import android.preference.Preference;

final class MorePreferenceClickListener2 implements Preference.OnPreferenceClickListener {
	final MorePreference preference;

	MorePreferenceClickListener2(MorePreference preference) {
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceClick(Preference clickedPreference) {
		return false;
	}
}
