/*
 * Robolectric tests of the main locker screen and of the application's start. Each test builds
 * LockerActivity through setup() and reads what Robolectric's shadows record: the dialogs shown,
 * the activities started and whether the screen is finishing. The last test clears the
 * DatabaseManager singleton by reflection and calls the application's onCreate by hand, so the
 * database it queries comes from that start.
 */
package com.ls.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import android.database.Cursor;

import com.ls.launcher.LauncherApplication;
import com.ls.locker.database.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {

	@Before
	public void setUp() throws Exception {
		FreshDatabases.open();
	}

	/**
	 * The main screen shows the lock box and its status; the licence stand-in refuses, so dialog
	 * 456 shows and its button ends the screen.
	 */
	@Test
	public void mainScreenShowsLockBoxAndRefusedLicenceEndsIt() {
		// The start test below calls onCreate on this application object, so it must be
		// LauncherApplication.
		assertTrue(RuntimeEnvironment.getApplication() instanceof LauncherApplication);
		// setup() runs create, start, postCreate, resume and visible, so the views and the dialogs
		// shown at start exist before the test reads them.
		LockerActivity activity = Robolectric.buildActivity(LockerActivity.class).setup().get();
		CheckBox lockBox = (CheckBox) activity.findViewById(R.id.chk_lock);
		assertFalse(lockBox.isChecked());
		assertEquals(activity.getString(R.string.lock_status_off),
				((TextView) activity.findViewById(R.id.txt_lock_status)).getText().toString());

		AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(licence.isShowing());
		assertEquals(activity.getString(R.string.dont_allow), shadowOf(licence).getMessage().toString());
		licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The click's work can be posted to the main looper; idling runs those posts before
		// isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * The tutorial is offered on the first start only; its long-tour button opens the tutorial.
	 */
	@Test
	public void tutorialOfferedOnceAndOpensTour() {
		LockerActivity activity = Robolectric.buildActivity(LockerActivity.class).setup().get();
		// The first dialog shown since the last reset is the tutorial offer; btn_solid is the
		// button that starts the tour.
		ShadowDialog.getShownDialogs().get(0).findViewById(R.id.btn_solid).performClick();
		assertEquals("com.ls.devicesettings.Tutorial",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Clears the record of shown dialogs, so the count below holds only the second start's
		// dialogs.
		ShadowDialog.reset();
		Robolectric.buildActivity(LockerActivity.class).setup();
		// A second start shows a single AlertDialog, so the tutorial offer is not shown again.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}

	/**
	 * The program's start opens the main database; its schema and seed rows come from the string
	 * resources.
	 */
	@Test
	public void startOpensMainDatabaseWithSeedRows() throws Exception {
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// A static field takes null as its target; setting it to null drops any earlier singleton,
		// so getInstance below returns the one that onCreate creates.
		instance.set(null, null);
		RuntimeEnvironment.getApplication().onCreate();
		DatabaseManager database = DatabaseManager.getInstance().open();
		try {
			Cursor situations = database.queryTable("table_situations", null, null);
			assertEquals(3, situations.getCount());
			situations.close();
			assertTrue(database.hasRows("table_Xevent_enable", "event_id = 4", null));
			assertTrue(database.tableExists("x_table_cells_to_location"));
		} finally {
			// Closing in finally keeps a failed assertion from leaving the database open for later
			// tests.
			database.close();
		}
	}
}
