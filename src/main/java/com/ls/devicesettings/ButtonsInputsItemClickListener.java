/*
 * Reacts to row clicks in ButtonsInputsList by adapter row id; only id 7 acts, opening the home
 * tracker.
 */
package com.ls.devicesettings;

import android.view.View;
import android.widget.AdapterView;

final class ButtonsInputsItemClickListener implements AdapterView.OnItemClickListener {
	final ButtonsInputsList list;

	ButtonsInputsItemClickListener(ButtonsInputsList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView parentAdapter, View view, int position, long id) {
		// The switch reads the row id, not the position, narrowed from long to int; other ids fall
		// through.
		switch ((int) id) {
		case 7:
			ButtonsInputsList.openHomeTracker(list);
			break;
		default:
		}
	}
}
