/*
 * Shows the panel settings screen, where each non-null PanelSetting value becomes a row with its
 * title, description, enabled state and layout type. Rows with ids 111 and 112 open number pickers
 * for the screen count and the default screen. The listener fields receive the picked values and
 * the restart confirmation. Both values are read from default shared preferences and default to 1.
 */
package com.ls.launcher;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.devicesettings.SettingsListAdapter;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.PanelSetting;
import com.ls.location.ButtonBar;
import com.ls.ui.SettingsItem;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PanelList extends ListActivity {

	ScreenChangeListener screenSizeListener = new ScreenSizeChangeListener(this);

	DialogInterface.OnClickListener restartListener = new ConfirmClickListener(this);

	DialogInterface.OnClickListener dismissListener = new DismissClickListener(this);;

	ScreenChangeListener defaultScreenListener = new DefaultScreenListener(this);

	protected static int getDefaultScreen(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getInt("pref_key_launcher_default_screen", 1);
	}

	private List loadPanelItems() {

		List rv = new ArrayList();

		for (PanelSetting item : PanelSetting.values()) {
			if (item != null) {
				SettingsItem panelItem = new SettingsItem();
				panelItem.setItemId(item.getId());
				panelItem.setVisible(item.isEnabled());
				panelItem.setTitle(getResources().getString(item.getTitleRes()));
				panelItem.setSubtitle(getResources().getString(item.getDescRes()));
				panelItem.setLayoutMode(item.getType());
				rv.add(panelItem);
			}
		}

		return rv;
	}

	/**
	 * Shifts the stored favorites when the screen count changes and removes
	 * those that no longer fit.
	 */
	static void resizeScreens(PanelList list, int newSize) {
		// A database error is only logged, and the statements after the failing one, including
		// close, are skipped.
		try {
			SQLiteDatabase db = new FavoritesDatabaseHelper(list.getApplicationContext()).getWritableDatabase();
			// Moves favorites by half the change so the existing screens stay centred. Growing
			// from 3 to 7 adds 2 to every screen number. Shrinking from 7 to 3 subtracts 2, then
			// deletes rows now below 0 or at 3 and above. Because of integer division, growing by
			// one, say 3 to 4, shifts nothing.
			if (newSize > list.getScreenSize()) {
				db.execSQL("UPDATE favorites SET screen = screen+" + (newSize - list.getScreenSize()) / 2);
			} else if (newSize < list.getScreenSize()) {
				db.execSQL("UPDATE favorites SET screen = screen-" + (list.getScreenSize() - newSize) / 2);
				db.execSQL("DELETE FROM favorites WHERE screen < 0");
				db.execSQL("DELETE FROM favorites WHERE screen >= " + newSize);
			}
			db.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	final int getScreenSize() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		return sharedPreferences.getInt("pref_key_launcher_screen_size", 1);
	}

	/**
	 * The Ok button is wired to restartListener, and the dialog offers no other button.
	 */
	static void showRestartDialog(PanelList list) {
		new AlertDialog.Builder(list).setTitle("Confirm").setMessage(R.string.locker_restart_required)
				.setPositiveButton("Ok", list.restartListener).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.view_panels);

		TextView subTitleView = (TextView) findViewById(R.id.textSubTitle);

		subTitleView.setText(R.string.settings_panels);

		new ButtonBar(this).setTitle(R.string.settings, new EmptyClickListener(this));

		ListView lv = getListView();

		SettingsListAdapter adapter = new SettingsListAdapter(this, loadPanelItems());

		adapter.setOnCheckedChangeListener(new DeviceSettingCheckListener(this));

		lv.setAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView listView, View v, int position, long id) {

		super.onListItemClick(listView, v, position, id);

		// The row id from the adapter picks which picker opens, and any other id does nothing
		// here.
		switch ((int) id) {

		case 111:
			NumberPickerDialog dialog = new NumberPickerDialog(this, screenSizeListener, getScreenSize(), 7, R.string.pref_title_launcher_screen_size,
					R.string.pref_summary_launcher_set_screen_size);
			dialog.show();
			break;

		case 112:
			// The default-screen picker gets the current screen count in the place where the size
			// picker gets 7.
			dialog = new NumberPickerDialog(this, defaultScreenListener, getDefaultScreen(this), getScreenSize(),
					R.string.pref_title_launcher_default_screen, R.string.pref_summary_launcher_set_default_screen);
			dialog.show();
			break;

		default:
			break;
		}
	}
}
