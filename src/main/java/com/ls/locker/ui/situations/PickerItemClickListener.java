/*
 * Records the tapped row as the picker's selection and then cancels the dialog.
 */
package com.ls.locker.ui.situations;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ls.ui.SettingsItem;

final class PickerItemClickListener implements AdapterView.OnItemClickListener {

	final ItemPickerDialog dialog;

	private final ListView listView;

	PickerItemClickListener(ItemPickerDialog dialog, ListView listView) {
		this.dialog = dialog;

		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int pos, long id) {
		dialog.selectedItem = (SettingsItem)listView.getAdapter().getItem(pos);
		// Cancelling comes after the assignment so that the cancel listener, which runs on cancel,
		// already sees the selection.
		dialog.cancel();
	}
}
