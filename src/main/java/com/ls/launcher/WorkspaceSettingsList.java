/*
 * Shows the workspace settings screen built from LauncherSetting values and reacts to row clicks.
 * Ids 2 and 3 open number pickers for the screen count and the default screen, and 14 opens the
 * situation editor. Id 15 lists the saved situations to choose the current one, and 16 asks to
 * confirm a restart. Values come from a LauncherPreferences object created in onCreate, and
 * reloadItems re-reads the preferences and rebuilds the rows.
 */
package com.ls.launcher;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ls.devicesettings.SettingsListAdapter;
import com.ls.locker.R;
import com.ls.locker.database.SituationRepository;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.devicesettings.LauncherSetting;
import com.ls.location.ButtonBar;
import com.ls.ui.SettingsItem;
import com.ls.ui.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceSettingsList extends ListActivity {

	ScreenChangeListener screenSizeListener = new ScreenSizeListener(this);

	protected LauncherPreferences settings;

	DialogInterface.OnClickListener restartListener = new ConfirmDialogClickListener(this);

	DialogInterface.OnClickListener cancelListener = new NoOpDialogClickListener(this);

	ScreenChangeListener defaultScreenListener = new DefaultScreenListener2(this);

	/**
	 * Needs settings to be set first, because rows 2 and 3 put the current default screen and
	 * screen count into their subtitles. onCreate creates settings before the first call.
	 */
	final List loadItems() {

		List rv = new ArrayList();

		for (LauncherSetting item : LauncherSetting.values()) {

			if (item != null) {
				SettingsItem entry = new SettingsItem();
				entry.setItemId(item.getItemId());
				entry.setTitle(getResources().getString(item.getTitleRes()));
				entry.setVisible(item.isEnabled());

				// Kind 1 maps to layout mode 0 and kind 0 to mode 2. An entry with no summary
				// resource is then switched to mode 3, overriding that choice, and gets no
				// subtitle unless it is row 2 or 3.
				if (item.getKind() == 1) {
					entry.setLayoutMode(0);
				} else if (item.getKind() == 0) {
					entry.setLayoutMode(2);
				}

				if (item.getSummaryRes() == 0) {
					entry.setLayoutMode(3);
				} else {
					entry.setSubtitle(getResources().getString(item.getSummaryRes()));
				}

				if (item.getItemId() == 3) {
					entry.setSubtitle(getString(R.string.pref_summary_launcher_default_screen, settings.getDefaultScreen()));
				}

				if (item.getItemId() == 2) {
					entry.setSubtitle(getString(R.string.pref_summary_launcher_screen_size, settings.getScreenSize()));
				}
				rv.add(entry);
			}
		}

		return rv;
	}

	static void reloadItems(WorkspaceSettingsList list) {
		SettingsListAdapter adapter = (SettingsListAdapter) list.getListView().getAdapter();
		// LauncherSetting preferences are reloaded before the rows are rebuilt from them.
		LauncherSetting.initPreferences(list);
		adapter.setItems(list.loadItems());
		adapter.notifyDataSetChanged();
	}

	/**
	 * Shifts the stored favorites when the screen count changes and removes
	 * those that no longer fit.
	 */
	static void resizeScreens(WorkspaceSettingsList list, int newSize) {
		SQLiteDatabase db = new FavoritesDatabaseHelper(list.getApplicationContext()).getWritableDatabase();
		int current = list.settings.getScreenSize();
		// Shifts by half the difference, so going from 5 to 7 adds 1. Going from 7 to 5 subtracts
		// 1, then deletes screens below 0 or at 5 and above. An SQLiteException is not caught
		// here.
		if (newSize > current) {
			db.execSQL("UPDATE favorites SET screen = screen+" + (newSize - current) / 2);
		} else if (newSize < list.settings.getScreenSize()) {
			db.execSQL("UPDATE favorites SET screen = screen-" + (current - newSize) / 2);
			db.execSQL("DELETE FROM favorites WHERE screen < 0");
			db.execSQL("DELETE FROM favorites WHERE screen >= " + newSize);
		}
		db.close();
	}

	final void confirmRestart() {

		AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)//
				.setTitle("Confirm")//
				.setMessage(R.string.locker_restart_required)//
				.setPositiveButton("Ok", restartListener);

		builder.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_android_settings_workspace_setting);
		settings = new LauncherPreferences(this);
		LauncherSetting.initPreferences(this);
		new ButtonBar(this).setTitle(R.string.settings_workspace, new NoOpClickListener(this));
		ListView lv = getListView();
		SettingsListAdapter adapter = new SettingsListAdapter(this, loadItems());
		lv.setAdapter(adapter);
		adapter.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this));
	}

	@Override
	protected void onListItemClick(ListView listView, View v, int position, long id) {

		super.onListItemClick(listView, v, position, id);

		switch ((int) id) {

		case 2:

			// The size picker starts at the stored count and is given 7 as its other bound. The
			// default-screen picker below gets the current count in that place.
			NumberPickerDialog dialog = new NumberPickerDialog(this, screenSizeListener, settings.getScreenSize(), 7, R.string.pref_title_launcher_screen_size,
					R.string.pref_summary_launcher_set_screen_size);

			dialog.show();

			break;

		case 3:

			dialog = new NumberPickerDialog(this, defaultScreenListener, settings.getDefaultScreen(), settings.getScreenSize(),
					R.string.pref_title_launcher_default_screen, R.string.pref_summary_launcher_set_default_screen);
			dialog.show();
			break;

		case 14:

			SituationsHelper.openSituationEditor(null, this);

			break;

		case 15:

			// Null situations are skipped. Each row pairs a situation's id with its name, and the
			// dialog title names the current situation.
			List<Situation> allSituations = SituationRepository.getAllSituations();

			ArrayList situationItems = new ArrayList();

			for (Situation situation : allSituations) {
				if (situation != null) {

					SettingsItem settingsItem = new SettingsItem(situation.getId(), situation.getName());

					situationItems.add(settingsItem);
				}
			}

			SituationsHelper.getSituation(this);

			ListDialog listDialog = new ListDialog(this, situationItems);
			listDialog.setTitle(getResources().getString(R.string.current_situation) + " " + SituationsHelper.getSituation(this).getName());
			listDialog.setListener(new LockerItemSelectListener(this));
			listDialog.show();

			break;

		case 16:
			confirmRestart();
			break;

		default:
			break;
		}
	}
}
