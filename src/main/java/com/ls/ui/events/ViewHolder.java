/*
 * Caches a row's title and check box so EventAdapter skips repeated lookups.
 */
package com.ls.ui.events;

import android.widget.CheckBox;
import android.widget.TextView;

final class ViewHolder {
	final EventAdapter adapter;
	TextView title;
	CheckBox checkBox;

	ViewHolder(EventAdapter adapter) {
		this.adapter = adapter;
	}
}
