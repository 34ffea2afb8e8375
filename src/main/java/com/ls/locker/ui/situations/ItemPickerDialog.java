/*
 * Shows a list of SettingsItem entries in a styled dialog and records which one the user tapped.
 * PickerItemClickListener writes selectedItem and then cancels, while the dismiss icon cancels
 * without writing. A cancel listener therefore reads getSelectedItem to tell a pick from a
 * dismissal.
 */
package com.ls.locker.ui.situations;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

import java.util.List;

public final class ItemPickerDialog extends Dialog {

	@SuppressWarnings("rawtypes")
	private List items;

	/**
	 * Stays null until a row is tapped. It is package-private so PickerItemClickListener can set
	 * it.
	 */
	SettingsItem selectedItem = null;

	@SuppressWarnings("rawtypes")
	public ItemPickerDialog(Context context, List items) {

		super(context, R.style.NewBorderDialogTheme);
		setContentView(R.layout.choose_item_picker_x);

		this.items = items;

		ListView listView = (ListView)findViewById(R.id.dialoglist);
		listView.setAdapter(new PickerAdapter(context, items));
		listView.setOnItemClickListener(new PickerItemClickListener(this, listView));

		ImageView cancel = (ImageView)findViewById(R.id.btn_dialog_dismiss);
		cancel.setOnClickListener(new PickerDismissClickListener(this));
	}

	public final SettingsItem getSelectedItem() {
		return selectedItem;
	}

	public final void setDialogTitle(String title) {
		TextView title_text = (TextView)findViewById(R.id.text_dialog_title);
		title_text.setText(title);
	}
}
