/*
 * On a long press, vibrates briefly and resolves the pressed row to its situation id. It then
 * shows a ListDialog offering View, Edit and Delete, whose choice goes to a
 * SituationsListMenuListener bound to that id.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;
import com.ls.ui.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

final class SituationsListLongClickListener implements View.OnLongClickListener {

	final SituationsList list;

	SituationsListLongClickListener(SituationsList list) {
		this.list = list;
	}

	@Override
	public final boolean onLongClick(View v) {

		Vibrator vibrator = (Vibrator) list.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 100 milliseconds as press feedback.
		vibrator.vibrate(100);

		Integer listIndex = (Integer) v.getTag();
		SettingsItem settingsItem = (SettingsItem) list.adapter.getItem(listIndex);
		long situationId = settingsItem.getItemId();

		List situations = new ArrayList();
		// Ids 0, 1 and 2 are the values the menu listener switches on.
		situations.add(new SettingsItem(0,"View"));
		situations.add(new SettingsItem(1,"Edit"));
		situations.add(new SettingsItem(2,"Delete"));
		ListDialog dialog = new ListDialog(list, situations);
		dialog.setTitleResId(R.string.context_menu_title);
		dialog.setListener(new SituationsListMenuListener(this, situationId));
		dialog.show();
		// Returning true consumes the long press, so no plain click follows.
		return true;
	}
}
