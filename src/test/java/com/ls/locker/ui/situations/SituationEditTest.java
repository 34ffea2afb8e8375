/*
 * Robolectric tests of the screens that view, edit and delete situations, using the seeded
 * situations 1 to 3, of which 1 is the home situation. The edit hub, AddSituationManualActivity,
 * starts one screen per step; step builds that screen from the intent the hub started, and done
 * hands its result back to the hub, as Robolectric passes no results between activities by itself.
 * What the screens save is checked afterwards through SituationFacade.
 */
package com.ls.locker.ui.situations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.launcher.LockerEditorActivity;
import com.ls.launcher.SituationsHelper;
import com.ls.locker.FreshDatabases;
import com.ls.locker.R;
import com.ls.locker.domain.settings.RingerVolume;
import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.facade.SituationFacade;
import com.ls.ui.dialog.ListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SituationEditTest {

	@Before
	public void setUp() throws Exception {
		FreshDatabases.open();
	}

	/**
	 * Runs the step screen that the hub's button starts, lets the test change it, and hands its
	 * result back to the hub.
	 */
	private <T extends Activity> T step(AddSituationManualActivity hub, int button, Class<T> screen) {
		hub.findViewById(button).performClick();
		Intent intent = shadowOf(hub).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The id is fixed at 2, so this helper only serves tests that edit situation 2.
		assertEquals(2L, intent.getLongExtra("situation_id_key", -1));
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void done(AddSituationManualActivity hub, Activity screen) {
		// Finishing first makes the step's result code and intent final before they are handed on.
		screen.finish();
		// The step's own intent is the one the hub started, which lets Robolectric match the
		// result to the hub's request.
		shadowOf(hub).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
	}

	/**
	 * The edit hub opens the name, settings, skin and type steps for the situation; what they
	 * change is saved when they close, and kept when the hub closes.
	 */
	@Test
	public void editHubChangesNameSettingsAndSkin() {
		Intent edit = new Intent().putExtra("situation_id_key", 2L);
		AddSituationManualActivity hub = Robolectric.buildActivity(AddSituationManualActivity.class, edit).setup().get();

		SituationManualNameActivity name = step(hub, R.id.name_button, SituationManualNameActivity.class);
		((EditText) name.findViewById(R.id.situationName)).setText("Office");
		name.findViewById(R.id.imageColor).performClick();
		GridView colors = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_colors);
		// Position 5 of the colour grid is rgb(201, 20, 20), as the check at the end of the test
		// shows.
		colors.performItemClick(null, 5, 5);
		done(hub, name);
		// The hub shows the new name once the name step's result reaches it.
		assertEquals("Office", ((TextView) hub.findViewById(R.id.textSubTitle)).getText().toString());

		SituationManualSettingsActivity settings = step(hub, R.id.phone_settings_button,
				SituationManualSettingsActivity.class);
		settings.findViewById(R.id.btn_ringer).performClick();
		ListView ringers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
		// The first entry of the ringer list is Silent.
		ringers.performItemClick(null, 0, ringers.getAdapter().getItemId(0));
		// The choice reaches the ringer label through a posted task, so the looper is idled first.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Silent", ((TextView) settings.findViewById(R.id.txt_ringer)).getText().toString());
		((CheckBox) settings.findViewById(R.id.btnWiFi)).setChecked(false);
		done(hub, settings);

		SituationManualSkinActivity skin = step(hub, R.id.skins_button, SituationManualSkinActivity.class);
		Gallery gallery = (Gallery) skin.findViewById(R.id.gallery_skin);
		// Gallery position 1 chooses the skin whose id is 2.
		gallery.performItemClick(null, 1, 1);
		done(hub, skin);

		SituationManualUIActivity type = step(hub, R.id.ui_button, SituationManualUIActivity.class);
		type.findViewById(R.id.choose_Layout).performClick();
		Intent editor = shadowOf(type).getNextStartedActivity();
		assertEquals(LockerEditorActivity.class.getName(), editor.getComponent().getClassName());
		// The layout editor takes the situation id under the key "situation to edit", not under
		// the key the steps use.
		assertEquals(2L, editor.getLongExtra("situation to edit", -1));

		// Closing the hub returns RESULT_OK and keeps everything the steps saved.
		hub.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());
		Situation office = new SituationFacade().getSituation(2);
		assertEquals("Office", office.getName());
		assertEquals(Color.rgb(201, 20, 20), office.getColor());
		assertEquals(RingerVolume.SILENT, office.getRingerVolume());
		assertEquals(WifiState.WIFI_OFF, office.getWifi());
		assertEquals(2L, office.getSkinId());
	}

	/**
	 * The skin step opens with no skin chosen for a situation whose skin is gone.
	 */
	@Test
	public void skinStepOpensWhenTheSkinIsGone() {
		SituationFacade situations = new SituationFacade();
		Situation office = situations.getSituation(2);
		// Skin id 0 leaves the situation without its skin; the step must still open and show the
		// select prompt.
		office.setSkinId(0);
		situations.saveSituation(office);
		Intent edit = new Intent().putExtra("situation_id_key", 2L);
		// Built straight from the intent, without going through the hub.
		SituationManualSkinActivity skin = Robolectric.buildActivity(SituationManualSkinActivity.class, edit).setup().get();
		assertEquals(skin.getString(R.string.select_situation_skin),
				((TextView) skin.findViewById(R.id.select_skin_text)).getText().toString());
	}

	/**
	 * The view screen shows the situation's settings, days and ranges; its menu edits and
	 * deletes it.
	 */
	@Test
	public void viewShowsSituationAndDeletesIt() {
		Intent view = new Intent().putExtra("situation_id_key", 2L);
		SituationViewActivity screen = Robolectric.buildActivity(SituationViewActivity.class, view).setup().get();
		// These are situation 2's seeded settings, as the view screen formats them.
		assertEquals("80%", ((TextView) screen.findViewById(R.id.txt_brightness)).getText().toString());
		assertEquals("1 minute", ((TextView) screen.findViewById(R.id.txt_timout)).getText().toString());
		assertEquals("Vibrate", ((TextView) screen.findViewById(R.id.txt_ringer)).getText().toString());
		assertEquals("Mon, Tue, Wed, Thu, Fri",
				((TextView) screen.findViewById(R.id.txt_time_repeat)).getText().toString());
		// The first range row's title inside the ranges container.
		TextView range = (TextView) screen.findViewById(R.id.ranges_list).findViewById(R.id.txt_title);
		assertEquals("09:00 AM - 05:00 PM", range.getText().toString());

		// Menu item 1 edits the situation and item 2 deletes it.
		shadowOf(screen).clickMenuItem(1);
		assertEquals(AddSituationManualActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		shadowOf(screen).clickMenuItem(2);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Deleting leaves two of the three seeded situations.
		assertEquals(2, new SituationFacade().getSituations().size());
	}

	/**
	 * The list's delete removes a situation, but neither the default (home) situation nor the
	 * active one: a toast says why.
	 */
	@Test
	public void deleteRefusesHomeAndActiveSituation() {
		// Makes situation 3 the active one, so its row, row 2, has to be refused.
		SituationsHelper.setCurrentProfile(RuntimeEnvironment.getApplication(), 3, true);
		SituationsList list = Robolectric.buildActivity(SituationsList.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list_situations);

		// Row 0 is the home situation.
		delete(rows, 0);
		assertEquals(list.getString(R.string.cant_delete_home_profile), ShadowToast.getTextOfLatestToast());
		delete(rows, 2);
		assertEquals(list.getString(R.string.cant_delete_active_profile), ShadowToast.getTextOfLatestToast());
		// Both refused deletes leave all three rows.
		assertEquals(3, rows.getAdapter().getCount());
		delete(rows, 1);
		assertEquals(2, rows.getAdapter().getCount());
		assertNull(new SituationFacade().getSituation(2));
	}

	private static void delete(ListView rows, int row) {
		// The long click that opens the options dialog is on the name text; the row is built from
		// the adapter rather than read from a laid-out child.
		rows.getAdapter().getView(row, null, rows).findViewById(R.id.txt_situationName).performLongClick();
		ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listDialogView);
		// The third option, at position 2, is delete.
		options.performItemClick(null, 2, options.getAdapter().getItemId(2));
		// The delete and its toast run through posted tasks, so the looper is idled before the
		// caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
