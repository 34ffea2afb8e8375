/*
 * Robolectric test that walks from the main screen to the situations list and checks each way out
 * of the list: tapping a row, the long-press dialog, the add button and the help menu item. Each
 * action is checked by the intent Robolectric records instead of starting a screen. The seeded
 * data gives three rows, with Work in row 1 and id 2.
 */
package com.ls.locker.ui.situations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.FreshDatabases;
import com.ls.locker.LockerActivity;
import com.ls.locker.R;
import com.ls.ui.dialog.ListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SituationsListTest {

	@Before
	public void setUp() throws Exception {
		// This gives each run the same three seeded situations.
		FreshDatabases.open();
	}

	/**
	 * The main screen's button opens the list of the stored situations; a row opens its view, the
	 * long-press dialog edits it, the add button starts the wizard and help the tour of topic 15.
	 */
	@Test
	public void listShowsSituationsAndOpensViewEditAddHelp() {
		LockerActivity main = Robolectric.buildActivity(LockerActivity.class).setup().get();
		main.findViewById(R.id.btn_situations).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SituationsList.class.getName(), started.getComponent().getClassName());

		SituationsList list = Robolectric.buildActivity(SituationsList.class, started).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list_situations);
		rows.measure(0, 0);
		rows.layout(0, 0, 480, 800);
		assertEquals(3, rows.getAdapter().getCount());
		// getView inflates a fresh row for position 1 rather than reading an on-screen child, so
		// the clicks below reach listeners that the adapter sets on the row's views.
		TextView work = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.txt_situationName);
		assertEquals("Work", work.getText().toString());

		work.performClick();
		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(SituationViewActivity.class.getName(), view.getComponent().getClassName());
		// Work's id 2 travels under "situation_id_key"; the default of -1 would show the extra is
		// missing.
		assertEquals(2L, view.getLongExtra("situation_id_key", -1));

		work.performLongClick();
		ListDialog dialog = (ListDialog) ShadowDialog.getLatestDialog();
		ListView options = (ListView) dialog.findViewById(R.id.listDialogView);
		// Option index 1 of the long-press dialog opens the manual edit screen for the same id.
		options.performItemClick(null, 1, options.getAdapter().getItemId(1));
		Intent edit = shadowOf(list).getNextStartedActivity();
		assertEquals(AddSituationManualActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(2L, edit.getLongExtra("situation_id_key", -1));

		list.findViewById(R.id.btnAdd).performClick();
		assertEquals(AddSituationTabbedWizard.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		// The menu item is clicked by its raw id, and the help intent must carry the step array
		// {15}.
		shadowOf(list).clickMenuItem(123120);
		assertArrayEquals(new int[] { 15 }, shadowOf(list).getNextStartedActivity().getIntArrayExtra("step"));
	}
}
