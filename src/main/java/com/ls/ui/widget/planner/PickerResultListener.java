/*
 * Applies a color chosen in the picker to the situation of the row whose button was clicked. The
 * clicked view's tag holds the row position, which the list's adapter maps to a settings item and
 * its id. The situation is loaded from the activity's store by that id, recolored and saved, and
 * then the list is rebuilt.
 */
package com.ls.ui.widget.planner;

import android.view.View;
import android.widget.ListView;

import com.ls.colorpicker.ColorPickerDialog;
import com.ls.colorpicker.OnColorSelectedListener;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.ui.SettingsItem;

final class PickerResultListener implements OnColorSelectedListener {
	final PickerClickListener parent;
	private final View view;
	private final ColorPickerDialog dialog;
	
	PickerResultListener(PickerClickListener cl, View v, ColorPickerDialog d) {
		parent = cl;
		view = v;
		dialog = d;
	}

	@Override
	public final void onColorSelected(Integer param) {
		ListView list = (ListView) parent.activity.findViewById(R.id.list);
		
		SituationListAdapter adapter = (SituationListAdapter) list
				.getAdapter();
		SettingsItem settingsItem = (SettingsItem) adapter.getItem(((Integer) view
				.getTag()));

		Situation situation = parent.activity.store.getSituation(settingsItem.getItemId());
		situation.setColor(param);
		parent.activity.store.saveSituation(situation);

		// Close the picker before refreshList rebuilds the rows.
		dialog.dismiss();
		parent.activity.refreshList();
	}
}
