/*
 * Robolectric test of the add-situation tab wizard, opened the way the situations list opens it.
 * The TabActivities shadow stands in for the wizard's LocalActivityManager: openWizard builds each
 * tab's activity from its tab spec's intent and stores it under the tab's tag, and the wizard
 * reads the tabs' views through getActivity. The tests type into those tab views, drive the
 * wizard's buttons or back key, confirm the dialog that follows, and check the result code and the
 * situations stored through SituationFacade. The counts assume the starting data that
 * FreshDatabases.open leaves, which holds three situations.
 */
package com.ls.locker.ui.situations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ls.locker.FreshDatabases;
import com.ls.locker.R;
import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.facade.SituationFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Config shadow makes every LocalActivityManager in these tests answer getActivity from the
 * static map below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SituationWizardTest.TabActivities.class)
public class SituationWizardTest {

	/**
	 * Robolectric's tab host starts no tab activities; the test starts them from the tabs' intents
	 * and the wizard finds them here, as it would in its LocalActivityManager.
	 */
	@Implements(LocalActivityManager.class)
	public static class TabActivities {

		/**
		 * The map is static, so it outlives a single wizard; openWizard clears it before refilling
		 * so that a second wizard in one test never sees the first wizard's tab activities.
		 */
		static final Map<String, Activity> started = new HashMap<String, Activity>();

		@Implementation
		protected Activity getActivity(String id) {
			// Any tag the test did not start gives null here.
			return started.get(id);
		}
	}

	/**
	 * These are the tags openWizard looks up in the tab host; TABS[0] holds the name field and
	 * TABS[1] the Wi-Fi checkbox, as the tests use them.
	 */
	private static final String[] TABS = { "com.ls.locker.name_selecting_action",
			"com.ls.locker.phone_settings_selecting_action", "com.ls.locker.skin_selecting_action",
			"com.ls.locker.ui_type_selecting_action" };

	@Before
	public void setUp() throws Exception {
		// This resets the stored situations before each test, which the fixed counts of three and
		// four depend on.
		FreshDatabases.open();
	}

	/**
	 * Opens the wizard from the list and starts its four step tabs.
	 */
	private AddSituationTabbedWizard openWizard() throws Exception {
		SituationsList list = Robolectric.buildActivity(SituationsList.class).setup().get();
		list.findViewById(R.id.btnAdd).performClick();
		// The click only records the intent; popping it here lets the wizard be built from exactly
		// the intent, with its extras, that the list sends.
		Intent intent = shadowOf(list).getNextStartedActivity();
		AddSituationTabbedWizard wizard = Robolectric.buildActivity(AddSituationTabbedWizard.class, intent).setup().get();
		ShadowTabHost host = Shadow.extract(wizard.getTabHost());
		TabActivities.started.clear();
		for (String tag : TABS) {
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(tag));
			// The tab's class is resolved by name and built with the tab's own intent; asSubclass
			// throws ClassCastException if the component is not an Activity.
			Intent tab = spec.getContentAsIntent();
			TabActivities.started.put(tag, Robolectric.buildActivity(
					Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab).setup().get());
		}
		return wizard;
	}

	/**
	 * This expects the step just before it to have shown an alert dialog; idling the main looper
	 * runs work the click posted before the caller asserts.
	 */
	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * This scans for the first situation with exactly this name and returns null if none matches,
	 * so a missing save shows up as a NullPointerException at the call site.
	 */
	private static Situation findByName(String name) {
		for (Situation situation : new SituationFacade().getSituations()) {
			if (name.equals(situation.getName())) {
				return situation;
			}
		}
		return null;
	}

	/**
	 * The wizard saves the name and settings of its tabs as one new situation when Save is
	 * confirmed; back and discard roll the whole new situation back.
	 */
	@Test
	public void wizardSavesNewSituationOrDiscardsIt() throws Exception {
		// Trace: the name is set to Cinema and Wi-Fi is unchecked, next moves to tab 1 and prior
		// back to tab 0, then save plus confirm must give RESULT_OK, store WIFI_OFF and raise the
		// count from 3 to 4.
		AddSituationTabbedWizard wizard = openWizard();
		((EditText) TabActivities.started.get(TABS[0]).findViewById(R.id.situationName)).setText("Cinema");
		((CheckBox) TabActivities.started.get(TABS[1]).findViewById(R.id.btnWiFi)).setChecked(false);
		wizard.findViewById(R.id.next_button).performClick();
		assertEquals(1, wizard.getTabHost().getCurrentTab());
		wizard.findViewById(R.id.prior_button).performClick();
		assertEquals(0, wizard.getTabHost().getCurrentTab());
		wizard.findViewById(R.id.save_button).performClick();
		confirm();
		assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
		assertEquals(WifiState.WIFI_OFF, findByName("Cinema").getWifi());
		assertEquals(4, new SituationFacade().getSituations().size());

		// The second wizard is discarded: back plus confirm must finish it with RESULT_CANCELED
		// and leave the count at 4, so Gym is never stored.
		wizard = openWizard();
		((EditText) TabActivities.started.get(TABS[0]).findViewById(R.id.situationName)).setText("Gym");
		wizard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		confirm();
		assertTrue(wizard.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
		assertEquals(4, new SituationFacade().getSituations().size());
	}

	/**
	 * A situation left without a name is not saved: the wizard cancels as on discard.
	 */
	@Test
	public void wizardRefusesEmptyName() throws Exception {
		AddSituationTabbedWizard wizard = openWizard();
		((EditText) TabActivities.started.get(TABS[0]).findViewById(R.id.situationName)).setText("  ");
		wizard.findViewById(R.id.save_button).performClick();
		confirm();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
		List<Situation> situations = new SituationFacade().getSituations();
		assertEquals(3, situations.size());
	}
}
