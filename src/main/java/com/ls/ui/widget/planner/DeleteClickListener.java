package com.ls.ui.widget.planner;

import android.view.View;
import android.widget.ListView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

final class DeleteClickListener implements View.OnClickListener {
	final ViewTimeRangeActivity activity;
	
	DeleteClickListener(ViewTimeRangeActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View view) {
		// The button's tag is the row position set in getView. The item is found through the
		// list's current adapter, and then its situation is opened.
		ListView list = (ListView) activity.findViewById(R.id.list);		
		SettingsItem settingItem = (SettingsItem) list.getAdapter()
				.getItem(((Integer) view.getTag()));
		activity.openSituation(settingItem.getItemId());	
	}
}
