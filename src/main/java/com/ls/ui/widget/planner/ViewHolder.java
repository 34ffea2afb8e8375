/*
 * Caches one row's title, check box and swatch button, so recycled rows skip findViewById.
 */
package com.ls.ui.widget.planner;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final SituationListAdapter adapter;
	TextView titleView;
	CheckBox checkBox;
	ImageView deleteButton;
			
	ViewHolder(SituationListAdapter adptr) {
		adapter = adptr;
	}
}
