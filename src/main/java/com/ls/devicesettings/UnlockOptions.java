/*
 * List screen for unlock methods, with one row per UnlockMethod2 value from values(). Each row's
 * visible flag holds the method's enabled state, and its layout mode comes from getKind, which
 * picks the row layout in SettingsListAdapter. setOptionChecked saves a toggle through the method
 * and updates the matching row item.
 */
package com.ls.devicesettings;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.location.ButtonBar;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.UnlockMethod2;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;

public class UnlockOptions extends ListActivity {

	private java.util.List<SettingsItem> createItems() {
		java.util.List<SettingsItem> items = new ArrayList<SettingsItem>();
		for (UnlockMethod2 method : UnlockMethod2.values()) {
			if (method != null) {
				SettingsItem si = new SettingsItem();
				si.setItemId(method.getItemId());
				// The enabled state goes into the visible flag, which SettingsListAdapter shows as
				// the check state in mode 2 rows.
				si.setVisible(method.isEnabled());
				si.setTitle(getResources().getString(method.getTitleRes()));
				si.setSubtitle(getResources().getString(method.getSummaryRes()));
				// getKind must return 0 to 3, because SettingsListAdapter has only four view
				// types.
				si.setLayoutMode(method.getKind());
				items.add(si);
			}
		}
		return items;
	}

	/**
	 * Maps a list position straight to values()[itemPosition], which relies on createItems having
	 * added one item per value in values() order. The item is updated as well, so a rebind of the
	 * row shows the new state.
	 */
	protected final void setOptionChecked(int itemPosition, boolean checked) {
		UnlockMethod2 method = UnlockMethod2.values()[itemPosition];
		method.setEnabled(this, checked);		
		SettingsItem item = ((SettingsItem) getListView().getItemAtPosition(
				itemPosition));
		item.setVisible(checked);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_unlock_options);
		TextView t = (TextView) findViewById(R.id.textSubTitle);
		t.setText(R.string.settings_unlock_options);
		ButtonBar bb = new ButtonBar(this);
		bb.setTitle(R.string.settings, new UnlockOptionsClickListener(this));
		ListView listView = getListView();
		SettingsListAdapter sla = new SettingsListAdapter(this, createItems());
		sla.setOnCheckedChangeListener(new UnlockOptionsCheckListener(this));
		listView.setAdapter(sla);
	}
}
