/*
 * Runs the launcher in edit mode and keeps a process-wide count of open editors, which isEditing
 * reports. The count rises in onCreate and falls once per instance, in either finish or onDestroy,
 * guarded by the closed flag. Finishing also notifies the situation receiver and shows a "saved"
 * toast, and stopping broadcasts the locker stop action.
 */
package com.ls.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.locker.R;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;

public class LockerEditorActivity extends Launcher {

	private static Integer editingCount = 0;

	/**
	 * Set once this instance has given back its count, so finish followed by onDestroy lowers the
	 * count only once.
	 */
	private boolean closed;

	public static boolean isEditing() {

		boolean val;

		synchronized (editingCount) {
			val = editingCount > 0;
		}

		return val;
	}

	@Override
	public void finish() {
		super.finish();

		synchronized (editingCount) {
			if (!closed) {
				editingCount--;

				closed = true;
			}
		}

		SituationBroadcastReceiver.notifyChanged(this, false);

		Toast.makeText(this, getString(R.string.settnigs_saved), 0).show();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window rv = getWindow();
		rv.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		synchronized (editingCount) {
			closed = false;

			editingCount++;
		}

		// Runs before super.onCreate, as does the switch to the situation passed in the extra. A
		// value of -1 means no situation was given, so the current one stays.
		prepare();

		Intent intent = getIntent();

		long id = intent.getLongExtra("situation to edit", -1);

		if (id != -1) {
			SituationsHelper.setCurrentProfile(this, id, false);
		}

		super.onCreate(savedInstanceState);

		findViewById(R.id.edit_mode_text).setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The help item's id 123120 is what onOptionsItemSelected matches to start tutorial step
		// group 5.
		MenuItem add = menu.add(0, 123120, 0, R.string.help).setIcon(android.R.drawable.ic_menu_help);

		add = menu.add(1, Menu.FIRST + 1, 0, R.string.menu_add).setIcon(android.R.drawable.ic_menu_add).setAlphabeticShortcut('A');

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		synchronized (editingCount) {
			if (!closed) {
				editingCount--;

				closed = true;
			}
		}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == 123120) {

			Tutorial.start(this, TutorialStepIds.stepGroup5);

			return true;
		}

		boolean rv = super.onOptionsItemSelected(item);

		return rv;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {

		Intent intent = new Intent("com.ls.locker.stop_locker");

		sendBroadcast(intent);

		super.onStop();
	}
}
