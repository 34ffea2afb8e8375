/*
 * Caches the title, subtitle and check box views of one check-box settings row, so recycled rows
 * skip repeated view lookups.
 */
package com.ls.devicesettings;

import android.widget.CheckBox;
import android.widget.TextView;

final class CheckBoxViewHolder {
	TextView name;

	TextView subtitle;

	CheckBox checkBox;
	
	final SettingsListAdapter adapter;
	
	CheckBoxViewHolder(SettingsListAdapter sla) {
		adapter = sla;
	}
	
}
