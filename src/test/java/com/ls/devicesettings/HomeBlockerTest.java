/*
 * Robolectric tests of the home-key blocker. The button settings lead through two steps to
 * HomeTrackerActivity, which asks once for the home app and then forwards to it. installHomeApp
 * runs before each test, so one other home app resolves for MAIN with CATEGORY_HOME. next builds
 * whatever activity the last one started, and saved opens the preferences file that holds the
 * chosen home screen.
 */
package com.ls.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.widget.ListView;

import com.ls.hometracking.HomeTrackerActivity;
import com.ls.locker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeBlockerTest {

	/** Another home app on the device. */
	@Before
	public void installHomeApp() {
		// The package name set here is the one the details screen must be addressed to.
		ResolveInfo home = new ResolveInfo();
		home.activityInfo = new ActivityInfo();
		home.activityInfo.name = "com.example.home.Home";
		home.activityInfo.packageName = "com.example.home";
		home.activityInfo.applicationInfo = new ApplicationInfo();
		home.activityInfo.applicationInfo.packageName = "com.example.home";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
	}

	/**
	 * The button settings' blocker row leads through both steps to the home tracker, with the saved
	 * home app cleared.
	 */
	@Test
	public void blockerStepsEndInHomeTracker() {
		ButtonSettingsList buttons = Robolectric.buildActivity(ButtonSettingsList.class).setup().get();
		// Row 1 of the button settings is the blocker row.
		shadowOf(buttons.getListView()).performItemClick(1);
		Activity list = next(buttons);
		list.findViewById(R.id.txt_set_up).performClick();
		Activity step1 = next(list);

		// clear_launcher opens the system app-details screen of the other home app, addressed as a
		// package: URI.
		step1.findViewById(R.id.clear_launcher).performClick();
		Intent details = shadowOf(step1).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.example.home", details.getDataString());

		step1.findViewById(R.id.txt_step2).performClick();
		Activity step2 = next(step1);
		// An old choice is saved first, so the test can see set_smart_shift clear it.
		saved(step2).edit().putString("selected_homescreen", "old").commit();
		step2.findViewById(R.id.set_smart_shift).performClick();
		assertEquals(HomeTrackerActivity.class.getName(),
				shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
		assertNull(saved(step2).getString("selected_homescreen", null));
	}

	/**
	 * The tracker asks once for the home app, leaving itself out; after that the Home key goes
	 * straight to the chosen one.
	 */
	@Test
	public void trackerForwardsToChosenHome() {
		HomeTrackerActivity tracker = Robolectric.buildActivity(HomeTrackerActivity.class).setup().get();
		ListView apps = (ListView) ShadowDialog.getLatestDialog().findViewById(123);
		// Only one row: the home app added in installHomeApp.
		assertEquals(1, apps.getCount());
		shadowOf(apps).performItemClick(0);
		assertTrue(tracker.isFinishing());

		// Forgetting the first tracker's dialog lets the last check see only what the second
		// tracker shows.
		ShadowDialog.reset();
		// The pick above saved a choice, so this tracker starts that home app directly.
		tracker = Robolectric.buildActivity(HomeTrackerActivity.class).setup().get();
		assertEquals("com.example.home.Home", shadowOf(tracker).getNextStartedActivity().getComponent().getClassName());
		assertTrue(tracker.isFinishing());
		assertNull(ShadowDialog.getLatestDialog());
	}

	/**
	 * Builds and sets up the activity named by the component of the latest started intent, passing
	 * that intent along. An unknown class fails the test as an AssertionError.
	 */
	private static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static SharedPreferences saved(Activity activity) {
		// Mode 0 is MODE_PRIVATE.
		return activity.getSharedPreferences("selected_homescreen_file", 0);
	}
}
