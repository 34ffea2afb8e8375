/*
 * Screen that lists enabled situations and shows their time ranges on seven day planners.
 * buildItems fills the list adapter from store. buildRanges turns each day's TimeRangeVO entries
 * into PlannerItems and carries any part past midnight to the next day. refreshList redraws both
 * on resume, after each child activity returns and after disabling all situations. Adding a
 * situation takes two activities: the picker (request 123), then the manual time editor (request
 * 42580). When the editor is done, the situation is enabled if it has at least one range.
 */
package com.ls.ui.widget.planner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.location.ButtonBar;
import com.ls.location.ViewSituationListActivity;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;
import com.ls.locker.domain.situationhandling.TimeRangeVO;
import com.ls.locker.facade.SituationFacade;
import com.ls.locker.ui.situations.SituationManualTimeActivity;
import com.ls.locker.ui.situations.SituationViewActivity;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewTimeRangeActivity extends Activity {

	/**
	 * Object of the SituationFacade class declared at class level context
	 */
	protected SituationFacade store;

	/**
	 * Adding the entries of the existing situations to the list
	 * @return List of the list items built from the situations
	 */
	private List buildItems() {
		List items = new ArrayList();
		for (Situation situation : store.getEnabledSituations()) {
			SettingsItem item = new SettingsItem();
			item.setItemId(situation.getId());
			item.setVisible(situation.isEnabled());
			item.setTitle(situation.getName());
			// The sort index carries the situation's color value rather than a list position.
			item.setSortIndex(situation.getColor());
			items.add(item);
		}

		return items;
	}

	/**
	 * Builds one day's items. Pieces carried over from the previous day come first. leftOver is
	 * then emptied and refilled with this day's after-midnight pieces, so callers must share one
	 * list and go in day order. Offsets are minutes from midnight. For example, start 1380 with
	 * duration 120 ends at 1500, so 1380..1440 stays on this day and 0..60 moves to the next.
	 */
	private List buildRanges(final int day, final Map colorResolver, final List leftOver) {
		final List list = new LinkedList();

		for (PlannerItem overflow : (List<PlannerItem>) leftOver) {
			list.add(overflow);
		}

		leftOver.clear();

		for (TimeRangeVO vo : store.getSituationsByType(day)) {

			// A source id with no matching situation gives a null color here.
			Integer color = (Integer) colorResolver.get(vo.getSourceId());

			int start = vo.getStartOffset();
			int end = start + vo.getDuration();

			PlannerItem item;

			// An end of exactly 1440 takes the split branch and leaves a zero-length 0..0 piece
			// for the next day.
			if (end < 1440) {
				item = new PlannerItem(vo.getId(), start, start + vo.getDuration(), color);
			} else {
				long overflow = end - 1440;
				leftOver.add(new PlannerItem(vo.getId(), 0, overflow, color));
				item = new PlannerItem(vo.getId(), start, 1440, color);
			}

			list.add(item);

		}

		return list;
	}

	/**
	 * Turns off and saves each enabled situation one at a time, then calls refreshList so the list
	 * and planners match the store.
	 */
	final void disableAllSituations() {
		for (Situation situation : store.getEnabledSituations()) {
			if (situation != null) {
				situation.setEnabled(false);
				store.saveSituation(situation);
			}
		}
		refreshList();
	}

	final void openSituation(long situationId) {
		Intent intent = new Intent(this, SituationViewActivity.class);
		intent.putExtra("situation_id_key", situationId);
		// Request code 3 has no branch in onActivityResult; on return, the screen is only
		// refreshed.
		startActivityForResult(intent, 3);
	}

	final void refreshPlanners() {
		// Built from all situations, not only enabled ones, so ranges that belong to disabled
		// situations still get a color.
		final Map colorResolver = new HashMap();

		for (Situation situation : store.getSituations()) {
			colorResolver.put(situation.getId(), situation.getColor());
		}

		// Saturday (Calendar value 7) is built first while this list is still empty. Its
		// after-midnight pieces therefore pass to Sunday, so the week wraps around, and Friday's
		// pieces are added to Saturday at the end.
		LinkedList leftOver = new LinkedList();

		//untuk item di hari sabtu
		List saturdayItems = buildRanges(7, colorResolver, leftOver);

		ViewTimeRangePlanner plStart = (ViewTimeRangePlanner) findViewById(R.id.sunday_planner);
		// Each call takes the previous call's overflow, so these calls must stay in
		// Sunday-to-Friday order.
		plStart.setItems(buildRanges(Calendar.SUNDAY, colorResolver, leftOver));
		plStart = (ViewTimeRangePlanner) findViewById(R.id.monday_planner);
		plStart.setItems(buildRanges(Calendar.MONDAY, colorResolver, leftOver));
		plStart = (ViewTimeRangePlanner) findViewById(R.id.tuesday_planner);
		plStart.setItems(buildRanges(Calendar.TUESDAY, colorResolver, leftOver));
		plStart = (ViewTimeRangePlanner) findViewById(R.id.wednessday_planner);
		plStart.setItems(buildRanges(Calendar.WEDNESDAY, colorResolver, leftOver));
		plStart = (ViewTimeRangePlanner) findViewById(R.id.thursday_planner);
		plStart.setItems(buildRanges(Calendar.THURSDAY, colorResolver, leftOver));
		plStart = (ViewTimeRangePlanner) findViewById(R.id.friday_planner);
		plStart.setItems(buildRanges(Calendar.FRIDAY, colorResolver, leftOver));

		// Friday's ranges that run past midnight continue on Saturday
		saturdayItems.addAll(leftOver);
		plStart = (ViewTimeRangePlanner) findViewById(R.id.saturday_planner);
		plStart.setItems(saturdayItems);
	}

	/**
	 * The list may be missing from the layout; the planners are refreshed either way, and this is
	 * the only path that fills them.
	 */
	final void refreshList() {
		ListView list = (ListView) findViewById(R.id.list);
		if (list != null) {
			// The cast relies on onCreate having set a SituationListAdapter on this list.
			SituationListAdapter situationListAdapter = (SituationListAdapter) list.getAdapter();
			situationListAdapter.setItems(buildItems());
			situationListAdapter.notifyDataSetChanged();
		}
		refreshPlanners();
	}

	final void pickSituation() {
		// Request 123 starts the add flow; its result makes onActivityResult open the manual time
		// editor.
		startActivityForResult(new Intent(this, ViewSituationListActivity.class), 123);
	}

	/**
	 * Builds the clear confirmation dialog without showing it; the caller has to call show.
	 */
	final AlertDialog createClearDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.attention);
		builder.setMessage(R.string.alert);
		builder.setPositiveButton(getResources().getString(R.string.clear), new DialogPositiveListener(this));
		builder.setNegativeButton(getResources().getString(R.string.cancel_action), new DialogCancelListener(this));
		return builder.create();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Any RESULT_OK result from any request must carry situation_id, or this method throws
			// before refreshing.
			final long id = data.getLongExtra("situation_id", -1);
			if (id == -1) {
				throw new IllegalArgumentException("unspecified situation id");
			}
			if (requestCode == 123) {
				final Intent intent = new Intent(this, SituationManualTimeActivity.class);
				intent.putExtra("situation_id_key", id);
				intent.putExtra("show title", false);
				// The id is passed on, so the time editor's own result can later enable the same
				// situation.
				startActivityForResult(intent, 42580);
			} else if (requestCode == 42580) {
				// The situation is enabled only if the editor left at least one time range. It is
				// then saved and the broadcast receiver is notified.
				if (!store.getTimeRanges(id).isEmpty()) {
					Situation situation = store.getSituation(id);
					situation.setEnabled(true);
					store.saveSituation(situation);
					SituationBroadcastReceiver.notifyChanged(this, false);
					Toast.makeText(ViewTimeRangeActivity.this, R.string.trigger_enabled, Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Runs for every result that did not throw, including cancels, so the screen reloads from
		// the store.
		refreshList();
	}

	@Override
	public void onBackPressed() {
		final SlidingDrawer slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawer);
		// Back first closes an open drawer; the activity is left only when the drawer is already
		// closed.
		if (slidingDrawer.isOpened()) {
			slidingDrawer.animateClose();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.view_time_range_planner);

		// Created before buildItems, which reads from it.
		store = new SituationFacade();

		LinearLayout linaerLayout = (LinearLayout) findViewById(R.id.addscrolllayut);
		linaerLayout.removeAllViews();
		// Inflating with a null parent drops the root layout parameters of view_x_planner_scroll.
		linaerLayout.addView(this.getLayoutInflater().inflate(R.layout.view_x_planner_scroll, null));

		ListView list = (ListView) findViewById(R.id.list);

		List items = buildItems();

		// The list is filled here, but the planners get their items only when onResume calls
		// refreshList.
		final SituationListAdapter situationListAdapter = new SituationListAdapter(getApplicationContext(), items);

		list.setAdapter(situationListAdapter);

		situationListAdapter.setCheckedChangeListener(new TriggerToggleListener(this, situationListAdapter, getApplicationContext()));
		situationListAdapter.setDeleteClickListener(new PickerClickListener(this));
		situationListAdapter.setTitleClickListener(new DeleteClickListener(this));

		((LinearLayout) findViewById(R.id.list_bar_add)).setOnClickListener(new ActionClickListener(this));

		CheckBox checkView = (CheckBox) findViewById(R.id.imageView);

		// The stored flag is applied before the listener is attached, so this initial setChecked
		// does not trigger the listener.
		checkView.setChecked(SituationBroadcastReceiver.isPlacesOverride(this));

		//setOnCheckedChangeListener untuk memantau apakah ada perubahan di flag si checkView
		checkView.setOnCheckedChangeListener(new BroadcastToggleListener(this, getApplicationContext()));

		((LinearLayout) findViewById(R.id.list_bar_down)).setOnClickListener(new ShowDialogClickListener(this));

		((TextView)findViewById(R.id.textSubTitle)).setText(R.string.change_situations);

		ButtonBar bar = new ButtonBar(this);
		bar.setTitle(R.string.view_edit_situations, new IgnoreClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 123120 is matched in onOptionsItemSelected to start the help tutorial.
		menu.add(0, 123120, 0, R.string.help).setIcon(android.R.drawable.ic_menu_help);
        return super.onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == 123120) {
            Tutorial.start(this, TutorialStepIds.stepGroup12);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		SlidingDrawer slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawer);

		boolean status = true;
		// When the drawer is closed, pressing menu opens the drawer and returns false, so the menu
		// is not shown; the menu appears only while the drawer is open.
		if (slidingDrawer.isOpened()) {
		} else {
			status = false;
			slidingDrawer.animateOpen();
		}

		return status;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so changes made in other screens appear here.
		refreshList();
	}
}
