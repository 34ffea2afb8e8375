/*
 * Caches the title and subtitle views of a text or category settings row.
 */
package com.ls.devicesettings;

import android.widget.TextView;

final class TextViewHolder {
	TextView name;

	TextView subtitle;
	
	final SettingsListAdapter adapter;
	
	TextViewHolder(SettingsListAdapter sla) {
		adapter = sla;
	}
	
}
