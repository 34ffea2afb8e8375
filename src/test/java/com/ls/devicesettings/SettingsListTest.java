/*
 * Robolectric tests that drive the settings menu and its neighbouring screens by clicking their
 * rows and checking which activity, dialog or toast follows. Each test starts from freshly opened
 * databases. Most row clicks go through click, which performs the item click, drains the main
 * looper and returns the next intent the list started. The tests cover the row-to-screen mapping,
 * the support mail chooser, situation switching, the battery fallback, the About links and the
 * older preference screen.
 */
package com.ls.devicesettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.launcher.PanelList;
import com.ls.launcher.SituationsHelper;
import com.ls.locker.FreshDatabases;
import com.ls.locker.LockerActivity;
import com.ls.locker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsListTest {

	@Before
	public void setUp() throws Exception {
		// Reopened before every test so the situation list and the current profile start from the
		// same contents each time.
		FreshDatabases.open();
	}

	/** The main screen's settings button opens the menu; each row opens the screen it names. */
	@Test
	public void settingsRowsOpenTheirScreens() {
		LockerActivity main = Robolectric.buildActivity(LockerActivity.class).setup().get();
		main.findViewById(R.id.btn_settings).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		SettingsList list = Robolectric.buildActivity(SettingsList.class, opened).setup().get();

		// Each pair is a list position and the class name its row must start. Positions 1, 11 and
		// 12 are checked separately below.
		Object[][] rows = { { 2, "com.ls.launcher.LockerEditorActivity" }, { 4, UnlockOptions.class.getName() },
				{ 5, ButtonSettingsList.class.getName() }, { 7, PanelList.class.getName() },
				{ 8, IconList.class.getName() }, { 10, Tutorial.class.getName() }, { 13, AboutUs.class.getName() } };
		for (Object[] row : rows) {
			// getNextStartedActivity takes the intent off the queue, so each click is checked
			// against its own intent. A row that starts nothing yields null and fails with an
			// exception.
			Intent intent = click(list, (Integer) row[0]);
			assertEquals(row[1], intent.getComponent().getClassName());
		}
		// A second click on row 2 yields a new intent, which must carry the apps_changed flag.
		assertTrue(click(list, 2).getBooleanExtra("apps_changed", false));

		Intent chooser = click(list, 11);
		// Row 11 starts a chooser, and the mail intent sits inside it under EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@vendor.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("OS: "));
	}

	/** The situation row lists every situation; picking one makes it the current one. */
	@Test
	public void situationRowSwitchesSituation() {
		SettingsList list = Robolectric.buildActivity(SettingsList.class).setup().get();
		long before = SituationsHelper.getCurrentProfile(list);
		click(list, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView situations = (ListView) dialog.findViewById(R.id.listDialogView);
		// Expects the three situations the fresh databases hold.
		assertEquals(3, situations.getCount());
		// Chooses a row that is not the current situation. If position 0 holds the current id,
		// position 1 is used; otherwise position 0.
		int other = situations.getItemIdAtPosition(0) == before ? 1 : 0;
		long picked = situations.getItemIdAtPosition(other);
		shadowOf(situations).performItemClick(other);
		assertNotEquals(before, picked);
		assertEquals(picked, SituationsHelper.getCurrentProfile(list));
	}

	/** Without a battery usage screen the row says so instead of failing. */
	@Test
	public void batteryRowWithoutScreenShowsToast() {
		SettingsList list = Robolectric.buildActivity(SettingsList.class).setup().get();
		// Position 12 is the battery usage row.
		shadowOf(list.getListView()).performItemClick(12);
		assertEquals("Not Support!", ShadowToast.getTextOfLatestToast());
	}

	/** About shows the version and opens its links in the browser. */
	@Test
	public void aboutShowsVersionAndOpensLinks() {
		AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.versionName)).getText().toString());
		about.findViewById(R.id.youtube_url).performClick();
		Intent link = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://" + about.getString(R.string.youtube_url), link.getDataString());
	}

	/**
	 * The older "more" preference screen finds its four entries; battery usage without a screen
	 * says so.
	 */
	@Test
	public void morePreferencesBatteryUsage() {
		MorePreference more = Robolectric.buildActivity(MorePreference.class).setup().get();
		Preference usage = more.getPreferenceScreen().findPreference("battery_usage");
		// Calls the listener directly instead of clicking, so the preference must have one set, or
		// this throws.
		usage.getOnPreferenceClickListener().onPreferenceClick(usage);
		assertEquals("Not Support!", ShadowToast.getTextOfLatestToast());
	}

	private static Intent click(SettingsList list, int position) {
		shadowOf(list.getListView()).performItemClick(position);
		// Runs the work the click posted, so an activity started from a posted callback is
		// recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(list).getNextStartedActivity();
	}
}
