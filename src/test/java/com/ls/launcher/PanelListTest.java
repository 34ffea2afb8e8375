/*
 * Robolectric tests for PanelList, whose first row sets how many launcher screens there are and
 * whose second row sets the default screen. open starts the activity, then stores a screen count
 * in the default preferences and adds favorites rows with the given screen numbers. pick confirms
 * a value through a row's number picker. screens reads back the stored screen numbers, so the
 * tests can check how a new count moves or removes items.
 */
package com.ls.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelListTest {

	/**
	 * The rows' summaries are plain text. More screens: the lock screen's items move to the
	 * middle, the new count and default screen reach the lock screen's preferences, and a restart
	 * is asked for.
	 */
	@Test
	public void screenCountAndDefaultScreenReachLockScreen() {
		// Three screens, with one item on each of screens 0, 1 and 2.
		PanelList panels = open(3, 0, 1, 2);
		for (int row = 0; row < 2; row++) {
			assertFalse(((SettingsItem) panels.getListView().getItemAtPosition(row)).getSubtitle().contains("%"));
		}
		// Going from 3 to 5 screens, the test expects each item's screen to go up by one, so 0, 1,
		// 2 become 1, 2, 3, and the default screen to become 3.
		pick(panels, 0, 5);
		LauncherPreferences prefs = new LauncherPreferences(panels);
		assertEquals(5, prefs.getScreenSize());
		assertEquals(3, prefs.getDefaultScreen());
		assertEquals("[1, 2, 3]", screens(panels).toString());
		AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(panels.getString(R.string.locker_restart_required), shadowOf(restart).getMessage().toString());
		// Closes the restart prompt so the next row click starts from the list alone.
		restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Row 1 sets the default screen directly, so picking 2 stores 2.
		pick(panels, 1, 2);
		assertEquals(2, new LauncherPreferences(panels).getDefaultScreen());
	}

	/** Fewer screens keep the middle ones and drop the items that no longer fit. */
	@Test
	public void fewerScreensDropOuterItems() {
		PanelList panels = open(5, 0, 1, 2, 3, 4);
		pick(panels, 0, 3);
		// Five items end up as three, so two of them are deleted rather than moved.
		assertEquals("[0, 1, 2]", screens(panels).toString());
	}

	/**
	 * The activity is set up first so its context can reach the preferences and the favorites
	 * database the test writes to. Each inserted row sets only the screen column.
	 */
	private static PanelList open(int size, int... itemScreens) {
		PanelList panels = Robolectric.buildActivity(PanelList.class).setup().get();
		// commit() writes the count synchronously, so it is in place before the picker reads it.
		PreferenceManager.getDefaultSharedPreferences(panels).edit().putInt("pref_key_launcher_screen_size", size).commit();
		SQLiteDatabase db = new FavoritesDatabaseHelper(panels).getWritableDatabase();
		for (int screen : itemScreens) {
			ContentValues values = new ContentValues();
			values.put("screen", screen);
			db.insert("favorites", null, values);
		}
		// Closing the database leaves the inserted rows visible to the activity's own helper.
		db.close();
		return panels;
	}

	/** Opens the picker of a row, sets the number and confirms it. */
	private static void pick(PanelList panels, int row, int value) {
		shadowOf(panels.getListView()).performItemClick(row);
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.number_picker)).setValue(value);
		picker.findViewById(R.id.btn_set).performClick();
		// Confirming must also dismiss the picker.
		assertFalse(picker.isShowing());
	}

	private static List<Integer> screens(PanelList panels) {
		SQLiteDatabase db = new FavoritesDatabaseHelper(panels).getReadableDatabase();
		// Sorting by screen makes the result independent of insertion order, so it can be compared
		// as a string.
		Cursor cursor = db.rawQuery("SELECT screen FROM favorites ORDER BY screen", null);
		List<Integer> rv = new ArrayList<Integer>();
		while (cursor.moveToNext()) {
			rv.add(cursor.getInt(0));
		}
		cursor.close();
		db.close();
		return rv;
	}
}
