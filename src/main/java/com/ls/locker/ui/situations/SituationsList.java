/*
 * Lists the stored situations and launches the screens that view, edit or add one.
 * buildSituationItems turns the SituationFacade's situations into SettingsItem rows whose item id
 * is the situation id. The row listeners read a row's position tag, map it to that id and call
 * openSituationView, openManualEditor or deleteSituation. Every screen is started for a result,
 * and any RESULT_OK return rebuilds the list from the store.
 */
package com.ls.locker.ui.situations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.facade.SituationFacade;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Top-level list of all situations.
 * The list itself navigates to the situation view activity.
 */
public class SituationsList extends Activity {

	private SituationFacade situationStore;

	private ListView listView;

	/**
	 * Package-private so the click and long-click listeners can map a row position back to a
	 * situation id.
	 */
	SituationAdapter adapter;
	
	private View longPressedView;

	final void openAddSituation() {
		Intent intent = new Intent(this, AddSituationTabbedWizard.class);
		// Request code 0. onActivityResult ignores the code, so an OK result from any screen
		// refreshes the list.
		startActivityForResult(intent, 0);
	}

	/**
	 * The situation's id is used as its key and is passed under "situation_id_key".
	 */
	final void openSituationView(long situationId) {
		Intent intent = new Intent(this, SituationViewActivity.class);
		intent.putExtra("situation_id_key", situationId);
		startActivityForResult(intent, 3);
	}

	/**
	 * Null entries from the store are skipped, so adapter positions can differ from store
	 * positions. Lookups go through the item id, which holds the situation's id.
	 */
	private List buildSituationItems() {

		List list = new ArrayList();
		List situations = situationStore.getSituations();

		for (Iterator i = situations.iterator(); i.hasNext(); ) {

			Situation situation = (Situation)i.next();
			if (situation != null) {

				SettingsItem item = new SettingsItem();
				item.setItemId(situation.getId());
				item.setTitle(situation.getName());
				// Disabled situations are still listed. Their enabled flag only goes into the
				// item's visible field.
				item.setVisible(situation.isEnabled());
				list.add(item);
			}
		}
		return list;
	}

	final void deleteSituation(long situationId) {

		// The list is rebuilt only when the facade reports that the delete succeeded.
		if (situationStore.deleteSituation(situationId, this)) {
			refreshSituations();
		}
	}

	// Called when the list needs to change from an add or remove
	private void refreshSituations() {

		// A new list is built and swapped in. notifyDataSetChanged is needed because setItems
		// alone does not redraw the rows.
		adapter.setItems(buildSituationItems());
		adapter.notifyDataSetChanged();
	}

	final void openManualEditor(long situationId) {
		Intent intent = new Intent(this, AddSituationManualActivity.class);
		intent.putExtra("situation_id_key", situationId);
		// Request code 1. As with the other launches, only the result code decides whether the
		// list reloads.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled or failed child screen leaves the list as it is.
		if (resultCode == RESULT_OK) {
			refreshSituations();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		int listIndex = (Integer) longPressedView.getTag();

		SettingsItem settingsItem = (SettingsItem)adapter.getItem(listIndex);
		long situationId = settingsItem.getItemId();

		// 0, 1 and 2 are the same View, Edit and Delete action ids used by the long-press menu.
		switch (item.getItemId()) {

			case 0:
				openSituationView(situationId);
				return true;

			case 1:
				openManualEditor(situationId);
				return true;

			case 2:
				deleteSituation(situationId);
				return true;

			default:
				return super.onContextItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_list_situations);

		// One facade per activity instance. Every read and delete below goes through it.
		situationStore = new SituationFacade();

		TextView titleView = (TextView) findViewById(R.id.textTitle);
		titleView.setText(getResources().getString(R.string.situations));

		TextView subTitleView = (TextView) findViewById(R.id.textSubTitle);
		subTitleView.setText("All Situations");

		LayoutInflater inflater = getLayoutInflater();
		LinearLayout ll = (LinearLayout) findViewById(R.id.locker_button_bar);

		// Both views are inflated with the bar as parent for layout params but attached by
		// addView, the separator first so it sits before the add button.
		ImageView s2 = (ImageView) inflater.inflate(R.layout.btn_seperator, ll, false);
		ImageButton addButton = (ImageButton) inflater.inflate(R.layout.btn_action_add, ll, false);

		ll.addView(s2);
		ll.addView(addButton);

		ImageButton addBtn = (ImageButton) findViewById(R.id.btnAdd);
		addBtn.setOnClickListener(new SituationsListAddClickListener(this));

		adapter = new SituationAdapter(this, buildSituationItems());// addapter for list of situations
		adapter.setItemClickListener(new SituationsListItemClickListener(this));
		adapter.setItemLongClickListener(new SituationsListLongClickListener(this));

		listView = (ListView) findViewById(R.id.list_situations);
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Id 0 adds a situation and 123120 opens help. onOptionsItemSelected matches both ids.
		MenuItem miAdd = menu.add(0, 0, 0, R.string.add_new_situation);
		miAdd.setIcon(android.R.drawable.ic_menu_add);
		MenuItem miHelp = menu.add(0, 123120, 0, R.string.help);
		miHelp.setIcon(android.R.drawable.ic_menu_help);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == 123120) {
			Tutorial.start(this, TutorialStepIds.situationsListSteps);
		}
		else if (item.getItemId() == 0) {
			ImageButton addBtn = (ImageButton) findViewById(R.id.btnAdd);
			// The add button shows as pressed while the wizard opens. onResume clears that state
			// when the user comes back.
			addBtn.setPressed(true);
			openAddSituation();
		}
		// The superclass is called for every item, handled or not, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {

		//(Re-) Clear button
		ImageButton addBtn = (ImageButton) findViewById(R.id.btnAdd);
		// Also runs on first start, when nothing has been pressed yet.
		addBtn.setPressed(false);
		super.onResume();
	}
}
