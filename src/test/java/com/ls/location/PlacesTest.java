/*
 * End-to-end Robolectric tests of the place screens: the list, a place's view, edit and cell
 * screens, recording a place, the cell log and the situation trigger. Each test runs against reset
 * databases. Helpers build state directly: seeCell sets the shadowed phone's operator and GSM
 * cell, and place stores a location linked to cells that use the same operator and area. Other
 * helpers drive the UI: start and started launch activities and check the next one started, while
 * pick, typeName and longPress work dialogs and lists. Most helpers drain the main looper after
 * acting, so posted work such as broadcasts and dialog callbacks has finished before the
 * assertions.
 */
package com.ls.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ls.locker.FreshDatabases;
import com.ls.locker.LocationService;
import com.ls.locker.LockerActivity;
import com.ls.locker.R;
import com.ls.locker.domain.celllocation.Cell;
import com.ls.locker.domain.celllocation.CellFactory;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.domain.celllocation.LocationManager;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;
import com.ls.locker.facade.LocationFacade;
import com.ls.locker.facade.SituationFacade;
import com.ls.ui.SettingsItem;
import com.ls.util.LockerPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Places: the list, one place's screens, recording a place from the cells the (shadowed) phone
 * sees, the cell log and the location trigger.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	/**
	 * The application Robolectric creates for the current test; helpers use it for system
	 * services, preferences and broadcasts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so places and links written by the helpers go into this test's
		// database.
		FreshDatabases.open();
	}

	private static void idle() {
		// Runs every task queued on the main looper; listeners, receivers and dialog callbacks
		// post their work there.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The phone sees cell cid in area lac of the operator 310 260; null means no cell at all.
	 */
	private void seeCell(Integer cid) {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		GsmCellLocation cell = null;
		if (cid != null) {
			cell = new GsmCellLocation();
			// Area 7 matches the area that place() gives its cells, so a cell seen here and a
			// stored cell with the same cid compare equal.
			cell.setLacAndCid(7, cid);
		}
		// The six digits hold mcc 310 and mnc 260, the same values place() passes to
		// CellFactory.newCell.
		shadowOf(telephony).setNetworkOperator("310260");
		shadowOf(telephony).setCellLocation(cell);
		// Lets whatever reacts to the cell change run before the caller asserts.
		idle();
	}

	/**
	 * Stores the place, then saves one cell per cid and links it, returning the place's id. With
	 * no cids, the place has no cells.
	 */
	private static long place(String name, boolean active, int... cids) {
		Location location = new Location();
		location.setName(name);
		location.setActive(active);
		long id = LocationFacade.storeLocation(location);
		for (int cid : cids) {
			LocationFacade.addLink(id, LocationManager.saveCell(CellFactory.newCell(310, 260, cid, 7)));
		}
		return id;
	}

	private static List<Integer> cids(long placeId) {
		List<Integer> cids = new ArrayList<Integer>();
		// getCells and getSituations return untyped elements, hence the casts.
		for (Object cell : LocationFacade.getLocation(placeId).getCells()) {
			cids.add(((Cell) cell).getCid());
		}
		return cids;
	}

	private static List<Long> situationIds(long placeId) {
		List<Long> ids = new ArrayList<Long>();
		for (Object situation : LocationFacade.getSituations(placeId)) {
			ids.add(((Situation) situation).getId());
		}
		return ids;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views and lists are
		// filled.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent started(Activity activity, Class<?> expected) {
		// Takes the next activity start recorded on the shadow and checks its target class. The
		// intent is returned so the test can start that activity or hand it back through
		// receiveResult.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static View row(ListView list, int position) {
		// Builds a new row view from the adapter. Clicks on its child views reach the listeners
		// the adapter attached.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Picks a row of the list dialog on top.
	 */
	private static void pick(int position) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listDialogView);
		// Passes the adapter's own id for the row, so listeners that use the id get the one a real
		// click would give.
		list.performItemClick(null, position, list.getAdapter().getItemId(position));
		idle();
	}

	private static void typeName(String name) {
		// Fills the name field of the topmost dialog and presses its set button.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextName)).setText(name);
		dialog.findViewById(R.id.btn_set).performClick();
		idle();
	}

	private static void longPress(ListView list, int position) {
		// Calls the long-click listener directly with a null view; the listener gets only the
		// position and id.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, list.getAdapter().getItemId(position));
		idle();
	}

	/**
	 * Hands the situation broadcasts sent so far to SituationBroadcastReceiver, as the system does.
	 */
	private void deliverSituationBroadcasts() {
		// Copies the list before clearing it, so the loop works on a fixed set of intents.
		List<Intent> sent = new ArrayList<Intent>(shadowOf(app).getBroadcastIntents());
		shadowOf(app).clearBroadcastIntents();
		for (Intent intent : sent) {
			// Only intents addressed explicitly to the receiver class are delivered; all others
			// are dropped without being run.
			if (intent.getComponent() != null
					&& intent.getComponent().getClassName().equals(SituationBroadcastReceiver.class.getName())) {
				new SituationBroadcastReceiver().onReceive(app, intent);
			}
		}
	}

	private String activeSituation() {
		// Holds the active situation's id as a string, or null when none has been chosen.
		return PreferenceManager.getDefaultSharedPreferences(app).getString("pref_key_profile", null);
	}

	@Test
	public void placesListOpensFromMainScreenAndRenamesButRefusesAnEmptyName() {
		long id = place("Home place", true);
		LockerActivity main = start(LockerActivity.class, new Intent());
		// The places button must start the list activity; the list is then started from that very
		// intent.
		main.findViewById(R.id.btn_places).performClick();
		LocationListActivity list = start(LocationListActivity.class, started(main, LocationListActivity.class));

		View row = row(list.getListView(), 0);
		TextView title = (TextView) row.findViewById(R.id.txt_title);
		assertEquals("Home place", title.getText().toString());
		// The row's check box reflects the place's active flag.
		assertTrue(((CheckBox) row.findViewById(R.id.imageView)).isChecked());

		title.performLongClick();
		// Row 0 of the long-press menu renames. An empty name is refused, so the stored name
		// stays.
		pick(0);
		typeName("");
		assertEquals("Home place", LocationFacade.getLocation(id).getName());

		title.performLongClick();
		pick(0);
		typeName("Office");
		assertEquals("Office", LocationFacade.getLocation(id).getName());
		// The list item's title changes without the list being reopened.
		assertEquals("Office", ((SettingsItem) list.getListView().getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void placesListDeletesAPlaceWithItsTiesAndAddsANewOne() {
		long id = place("Home place", false, 100);
		// Ties situation 2 to the place so the delete can be checked to remove that tie as well.
		LocationManager.setSituations(id, Arrays.asList(2L));
		LocationListActivity list = start(LocationListActivity.class, new Intent());

		row(list.getListView(), 0).findViewById(R.id.txt_title).performLongClick();
		// Row 1 of the long-press menu deletes the place.
		pick(1);
		assertEquals(0, list.getListView().getAdapter().getCount());
		assertTrue(LocationFacade.getLocations().isEmpty());
		assertTrue(LocationFacade.getSituations(id).isEmpty());

		LinearLayout bar = (LinearLayout) list.findViewById(R.id.locker_button_bar);
		// The last button in the bar opens the form for a new place.
		bar.getChildAt(bar.getChildCount() - 1).performClick();
		Intent add = started(list, AddNewLocation.class);
		AddNewLocation form = start(AddNewLocation.class, add);
		((EditText) form.findViewById(R.id.editTextName)).setText("Gym");
		form.findViewById(R.id.btn_save).performClick();
		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

		// Handing the result back makes the list reload and show the new place.
		shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
		SettingsItem item = (SettingsItem) list.getListView().getAdapter().getItem(0);
		assertEquals("Gym", item.getTitle());
		assertTrue("a new place triggers", item.isVisible());
	}

	@Test
	public void addFormRefusesABlankName() {
		// LOC_ID -1 opens the form for a new place.
		AddNewLocation form = start(AddNewLocation.class, new Intent().putExtra("LOC_ID", -1L));
		((EditText) form.findViewById(R.id.editTextName)).setText("  ");
		form.findViewById(R.id.btn_save).performClick();
		assertFalse(form.isFinishing());
		assertTrue(LocationFacade.getLocations().isEmpty());
	}

	@Test
	public void placeScreenShowsCellsRowAndSituationsAndEditsThem() {
		long id = place("Home place", true, 100);
		LocationManager.setSituations(id, Arrays.asList(1L, 2L));
		LocationViewActivity view = start(LocationViewActivity.class, new Intent().putExtra("LOC_ID", id));
		ListView rows = view.getListView();
		// The place screen shows three rows for a place with situations 1 and 2; the test expects
		// row 2 to be situation 2, named Work.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Work", ((SettingsItem) rows.getAdapter().getItem(2)).getTitle());
		// Row 0 opens the cell screen for the same place.
		rows.performItemClick(null, 0, 1);
		assertEquals(id, started(view, ViewCellActivity.class).getLongExtra("LOC_ID", 0));

		// Menu item 1 opens the edit form for a place that is not recording.
		shadowOf(view).clickMenuItem(1);
		Intent edit = started(view, AddNewLocation.class);
		AddNewLocation form = start(AddNewLocation.class, edit);
		ListView formRows = form.getListView();
		row(formRows, 0).findViewById(R.id.imageButtonDelete).performClick();
		// Deleting row 0, situation 1, needs the alert's confirmation.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The last row adds a situation; choosing row 1 of the picker adds situation 3, as the
		// later check of 2 and 3 shows.
		formRows.performItemClick(null, formRows.getAdapter().getCount() - 1, -1);
		pick(1);
		((EditText) form.findViewById(R.id.editTextName)).setText("Work place");
		form.findViewById(R.id.btn_save).performClick();
		assertEquals("Work place", LocationFacade.getLocation(id).getName());
		assertEquals(Arrays.asList(2L, 3L), situationIds(id));

		shadowOf(view).receiveResult(edit, Activity.RESULT_OK, null);
		// After the result comes back, row 2 shows situation 3, named Night.
		assertEquals("Night", ((SettingsItem) rows.getAdapter().getItem(2)).getTitle());

		// Menu item 2 deletes the place and closes the screen.
		shadowOf(view).clickMenuItem(2);
		assertTrue(view.isFinishing());
		assertTrue(LocationFacade.getLocations().isEmpty());
	}

	@Test
	public void placeCellsScreenDeletesACell() {
		long id = place("Home place", true, 100, 200);
		ViewCellActivity cells = start(ViewCellActivity.class, new Intent().putExtra("LOC_ID", id));
		// A cell's subtitle reads cid:mcc:mnc.
		assertEquals("100:310:260", ((SettingsItem) cells.getListView().getAdapter().getItem(0)).getSubtitle());

		longPress(cells.getListView(), 0);
		// Item 0 of the long-press alert deletes the cell from the place.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idle();
		assertEquals(Arrays.asList(200), cids(id));
		assertEquals(1, cells.getListView().getAdapter().getCount());
	}

	/**
	 * A place recorded while the phone sees two cells gets both, the first one moved off the places
	 * it was on; the recording screen counts down and Stop ends the recording, after which new
	 * cells stay off the place.
	 */
	@Test
	public void recordsAPlaceFromTheCellsThePhoneSeesUntilStopped() {
		// Cell 100 starts out on two other places, so the test can check that recording moves it
		// off them.
		long office = place("Office", true, 100);
		long gym = place("Gym", true, 100);
		seeCell(100);
		// The service is created while cell 100 is visible, so it has a current cell to record.
		Robolectric.buildService(LocationService.class).create();
		AddNewLocation form = start(AddNewLocation.class, new Intent().putExtra("LOC_ID", -1L));
		((EditText) form.findViewById(R.id.editTextName)).setText("Home place");
		((CheckBox) form.findViewById(R.id.chk_record)).setChecked(true);
		((TimePicker) form.findViewById(R.id.time_picker)).setCurrentMinute(30);
		Button save = (Button) form.findViewById(R.id.btn_save);
		// With recording checked, the save button's label changes to save-and-tag.
		assertEquals(form.getString(R.string.btn_save_and_tag), save.getText().toString());
		long before = System.currentTimeMillis();
		save.performClick();
		idle();

		long id = LocationManager.findLocationByName("Home place").getId();
		SharedPreferences info = app.getSharedPreferences("LocationInfo", 0);
		assertTrue(info.getBoolean("isRecording", false));
		assertEquals(id, info.getLong("id", 0));
		// The end time is stored in milliseconds. With minute 30 set on the picker, the test
		// expects it to be at least 90 minutes after the click.
		assertTrue(info.getLong("time", 0) >= before + 90 * 60000L);
		// A cell seen during recording is added to the place being recorded.
		seeCell(200);
		assertEquals(Arrays.asList(100, 200), cids(id));
		assertTrue(cids(office).isEmpty());
		assertTrue(cids(gym).isEmpty());

		LocationViewActivity view = start(LocationViewActivity.class, new Intent().putExtra("LOC_ID", id));
		// For a place that is recording, menu item 1 opens the recording screen instead of the
		// edit form.
		shadowOf(view).clickMenuItem(1);
		ViewRecordingLocationActivity recording = start(ViewRecordingLocationActivity.class,
				started(view, ViewRecordingLocationActivity.class));
		assertEquals("Home place " + recording.getString(R.string.tagging),
				((TextView) recording.findViewById(R.id.textSubTitle)).getText().toString());
		LinearLayout bar = (LinearLayout) recording.findViewById(R.id.locker_button_bar);
		// The last button in the recording screen's bar opens the cell log.
		bar.getChildAt(bar.getChildCount() - 1).performClick();
		started(recording, CellListActivity.class);

		recording.findViewById(R.id.btn_stop).performClick();
		idle();
		assertTrue(recording.isFinishing());
		assertFalse(info.getBoolean("isRecording", true));
		// After Stop, a newly seen cell 300 is not added.
		seeCell(300);
		assertEquals(Arrays.asList(100, 200), cids(id));
	}

	/**
	 * The end alarm ends the recording; so does the service's end.
	 */
	@Test
	public void recordingEndsAtItsTimeAndWithTheService() throws Exception {
		long id = place("Home place", true);
		seeCell(100);
		ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
		SharedPreferences info = app.getSharedPreferences("LocationInfo", 0);
		// Starts a five-minute recording by broadcast, without the form.
		app.sendBroadcast(new Intent("action.start.record").putExtra("id", id).putExtra("hour", 0).putExtra("minute", 5));
		idle();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(android.app.AlarmManager.class))
				.getNextScheduledAlarm();
		// The alarm is set for the end time that was stored in LocationInfo.
		assertEquals(info.getLong("time", 0), alarm.getTriggerAtMs());
		// Firing the alarm's PendingIntent stands for the time running out.
		alarm.operation.send();
		idle();
		assertFalse(info.getBoolean("isRecording", true));

		app.sendBroadcast(new Intent("action.start.record").putExtra("id", id).putExtra("hour", 1).putExtra("minute", 0));
		idle();
		assertTrue(info.getBoolean("isRecording", false));
		// Destroying the service also clears the recording flag.
		service.destroy();
		assertFalse(info.getBoolean("isRecording", true));
	}

	@Test
	public void recordingScreenClosesWhenItsTimeIsUp() throws Exception {
		// The stored end time is already one second past, so the screen should close on its first
		// tick.
		app.getSharedPreferences("LocationInfo", 0).edit().putLong("id", place("Home place", true))
				.putLong("time", System.currentTimeMillis() - 1000).commit();
		// The intent carries no extras; the screen takes the place and its end time from
		// LocationInfo.
		ViewRecordingLocationActivity recording = start(ViewRecordingLocationActivity.class, new Intent());
		// The countdown ticks on the timer's own thread.
		long deadline = System.currentTimeMillis() + 10000;
		// Sleeps in real time and drains the main looper so the timer's tick can post the finish.
		// The 10 s cap keeps a failing test from hanging.
		while (!recording.isFinishing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(recording.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(recording).getResultCode());
	}

	/**
	 * Without a cell nothing is saved or recorded and a toast tells why.
	 */
	@Test
	public void withoutACellNothingIsSavedOrRecorded() {
		long id = place("Home place", true);
		seeCell(null);
		Robolectric.buildService(LocationService.class).create();
		// The service shows this toast when no cell is present at creation.
		assertEquals("Problems whith SIM..", ShadowToast.getTextOfLatestToast());
		app.sendBroadcast(new Intent("action.start.record").putExtra("id", id).putExtra("hour", 1).putExtra("minute", 0));
		idle();
		assertEquals("SIM not detected!", ShadowToast.getTextOfLatestToast());
		assertFalse(app.getSharedPreferences("LocationInfo", 0).getBoolean("isRecording", false));
		// No sighting is logged without a cell.
		assertTrue(LocationManager.getRecentCellLogs().isEmpty());
	}

	/**
	 * An operator code too short to hold mcc and mnc leaves both 0.
	 */
	@Test
	public void currentCellWithoutOperatorCodeHasNoMccOrMnc() {
		seeCell(100);
		// Only the operator code is cleared; the cell itself stays visible.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("");
		Cell current = LocationFacade.getCurrentLocation(app);
		assertEquals(100, current.getCid());
		assertEquals(0, current.getMcc());
		assertEquals(0, current.getMnc());
	}

	/**
	 * The log shows each sighting with its place; a long press puts the cell on a new or an
	 * existing place and takes it off again.
	 */
	@Test
	public void cellLogPutsACellOnAPlaceAndTakesItOff() {
		long office = place("Office", true);
		seeCell(100);
		// Creating the service logs one sighting of cell 100, and seeing it again logs a second,
		// so the log has two rows for the same cell.
		Robolectric.buildService(LocationService.class).create();
		seeCell(100);
		CellListActivity log = start(CellListActivity.class, new Intent());
		ListView rows = log.getListView();
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals(LocationManager.getCellLog(rows.getAdapter().getItemId(0)).getCellId(),
				LocationManager.getCellLog(rows.getAdapter().getItemId(1)).getCellId());
		SettingsItem sighting = (SettingsItem) rows.getAdapter().getItem(0);
		// The title stays null while the cell is on no place.
		assertNull(sighting.getTitle());
		assertEquals("100:310:260", sighting.getSubtitle());

		longPress(rows, 0);
		// The first pick chooses to put the cell on a place and the second chooses a new one,
		// which typeName then names.
		pick(0);
		pick(0);
		typeName("Corner");
		assertEquals("Corner", ((SettingsItem) rows.getAdapter().getItem(0)).getTitle());
		long corner = LocationManager.findLocationByName("Corner").getId();
		assertEquals(Arrays.asList(100), cids(corner));

		longPress(rows, 0);
		// With the cell on a place, row 0 of the menu takes it off again.
		pick(0);
		assertTrue(cids(corner).isEmpty());
		assertNull(((SettingsItem) rows.getAdapter().getItem(0)).getTitle());

		longPress(rows, 0);
		pick(0);
		// Row 1 of the place list picks Office here.
		pick(1);
		assertEquals(Arrays.asList(100), cids(office));
	}

	/**
	 * The situation tied to the place of the phone's cell becomes the active one; another cell,
	 * or the place's trigger switched off in the list, lets the usual choice apply.
	 */
	@Test
	public void situationOfThePlaceOfTheCurrentCellBecomesActive() {
		// Turns the lock on before the situation broadcasts are handled.
		LockerPrefs.setLockerEnabled(true, app);
		Situation gym = new SituationFacade().getSituation(1);
		gym.setId(-1);
		gym.setName("Gym");
		// Copies situation 1 under a new name; id -1 makes the save store a new situation and
		// return its id.
		long gymId = new SituationFacade().saveSituation(gym);
		long id = place("Gym place", true, 100);
		LocationManager.setSituations(id, Arrays.asList(gymId));

		seeCell(100);
		Robolectric.buildService(LocationService.class).create();
		deliverSituationBroadcasts();
		assertEquals(String.valueOf(gymId), activeSituation());

		// Cell 999 is on no place, so the place's situation no longer applies.
		seeCell(999);
		deliverSituationBroadcasts();
		assertFalse(String.valueOf(gymId).equals(activeSituation()));

		seeCell(100);
		deliverSituationBroadcasts();
		assertEquals(String.valueOf(gymId), activeSituation());
		LocationListActivity list = start(LocationListActivity.class, new Intent());
		((CheckBox) row(list.getListView(), 0).findViewById(R.id.imageView)).setChecked(false);
		assertFalse(LocationFacade.getLocation(id).isActive());
		deliverSituationBroadcasts();
		assertFalse(String.valueOf(gymId).equals(activeSituation()));
	}
}
