package com.ls.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.LiveFolders;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ls.desirelocker.DesireLocker;
import com.ls.desirelocker.DesireLockerBase;
import com.ls.desirelocker.DesireLockerSelectorActivity;
import com.ls.locker.Locker;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.ButtonAction;
import com.ls.locker.domain.devicesettings.UnlockMethod2;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;
import com.ls.lockerwidget.DoubleLockerLayout;
import com.ls.lockerwidget.LockerSelectorActivity;
import com.ls.skincache.SkinManager;
import com.ls.ui.widget.timer.TimeViewXml;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The lock screen: the workspace of the current situation's items, read from the favorites
 * table. Its lockers unlock it or run their actions. prepare() turns it into the editor of the
 * layout (see LockerEditorActivity).
 */
public class Launcher extends Activity {

	private static final int APPWIDGET_HOST_ID = 1024;

	private static final int REQUEST_ADD_LOCKER = 1;

	private static final int REQUEST_EDIT_LOCKER = 2;

	private static final int REQUEST_EDIT_RING_LOCKER = 3;

	private static final int REQUEST_PICK_APPWIDGET = 4;

	private static final int REQUEST_CREATE_APPWIDGET = 5;

	private static final int REQUEST_PICK_LIVE_FOLDER = 6;

	private static final int REQUEST_CREATE_LIVE_FOLDER = 7;

	private static boolean active;

	Workspace workspace;

	/**
	 * While set, the stop-locker broadcast leaves this screen open.
	 */
	boolean keepRunning;

	private boolean editing;

	SkinManager skinManager;

	ApplicationListAdapter applications;

	private LauncherPreferences preferences;

	private DragLayer dragLayer;

	private DesireLockerBase ring;

	private AppWidgetHost appWidgetHost;

	private WorkspaceLoadHandler loadHandler;

	private WorkspaceObserver observer;

	private LauncherExitReceiver exitReceiver;

	private LauncherReceiver receiver;

	private boolean hasRingLockers;

	/**
	 * The item whose selector is open.
	 */
	private ItemInfo editedItem;

	/**
	 * Whether a lock screen is showing.
	 */
	public static boolean isActive() {
		return active;
	}

	/**
	 * Runs before onCreate in the editor: the layout is edited instead of used, and the
	 * stop-locker broadcast does not close it.
	 */
	void prepare() {
		editing = true;
		keepRunning = true;
	}

	final boolean isEditMode() {
		return editing;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!editing) {
			active = true;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			if (getIntent().getBooleanExtra("turn_on", false)) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			}
		}
		preferences = new LauncherPreferences(this);
		Situation situation = SituationsHelper.getSituation(this);
		Skin skin = new SkinService().get(situation.getSkinId());
		skinManager = SkinManager.obtain(this, skin.getName(), skin.getType(), Locker.StyleConstants.THEME_WHITE_PACKAGE);

		setContentView(R.layout.launcher);
		dragLayer = (DragLayer) findViewById(R.id.drag_layer);
		workspace = (Workspace) findViewById(R.id.workspace);
		ring = (DesireLockerBase) findViewById(R.id.desire_locker_base);
		ring.setHost(new WidgetEventListener(this));
		dragLayer.setup(workspace, ring);
		workspace.setup(preferences.getScreenSize(), preferences.getDefaultScreen() - 1,
				preferences.isPanelJumpEnabled());
		if (situation.isActive()) {
			skinManager.loadImage("wallpaper.png", new WallpaperCallback(dragLayer));
		}

		// A situation gets its default items the first time its lock screen shows.
		long profileId = SituationsHelper.getCurrentProfile(this);
		if (!FavoritesModel.hasItems(this, profileId)) {
			if (situation.getLaunchMode() == 2) {
				SituationsHelper.createDialerFavorites(profileId, this);
			} else {
				SituationsHelper.createProfileFavorites(profileId, this);
			}
		}

		appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
		exitReceiver = new LauncherExitReceiver(this);
		registerReceiver(exitReceiver, new IntentFilter(Locker.IntentConstants.ACTION_CLOSE_LOCKER));
		receiver = new LauncherReceiver(this, (byte) 0);
		registerReceiver(receiver, new IntentFilter(Locker.IntentConstants.ACTION_RESTART));
		observer = new WorkspaceObserver(this);
		getContentResolver().registerContentObserver(FavoritesModel.CONTENT_URI, true, observer);

		startLoading();
	}

	/**
	 * Reads the current situation's items and binds them to the workspace in steps.
	 */
	private void startLoading() {
		if (loadHandler != null) {
			loadHandler.stopped = true;
		}
		workspace.clearItems();
		hasRingLockers = false;
		ArrayList items = new ArrayList();
		ArrayList appWidgets = new ArrayList();
		FavoritesModel.loadItems(this, SituationsHelper.getCurrentProfile(this), items, appWidgets);
		if (editing && applications == null) {
			applications = new ApplicationListAdapter(this, loadApplications());
		}
		loadHandler = new WorkspaceLoadHandler(this, items, appWidgets, applications);
		loadHandler.scheduleLoad();
	}

	/**
	 * Binds the items from start to end, then leaves the app widgets for an idle moment.
	 */
	static void bindItems(Launcher launcher, WorkspaceLoadHandler handler, ArrayList items, int start, int end) {
		for (int i = start; i < end; i++) {
			ItemInfo item = (ItemInfo) items.get(i);
			View view = launcher.createItemView(item);
			if (view != null) {
				launcher.workspace.addItemView(view, item);
			}
		}
		handler.registerIdleHandler();
	}

	/**
	 * Binds the app widgets still there, then finishes.
	 */
	static void bindAppWidgets(Launcher launcher, WorkspaceLoadHandler handler, LinkedList pending) {
		AppWidgetManager manager = AppWidgetManager.getInstance(launcher);
		while (!pending.isEmpty()) {
			AppWidgetItem item = (AppWidgetItem) pending.removeFirst();
			AppWidgetProviderInfo info = manager.getAppWidgetInfo(item.appWidgetId);
			if (info != null) {
				launcher.workspace.addItemView(launcher.appWidgetHost.createView(launcher, item.appWidgetId, info), item);
			}
		}
		handler.scheduleBind();
	}

	/**
	 * The ring shows when the workspace holds ring lockers.
	 */
	static void finishBinding(Launcher launcher, WorkspaceLoadHandler handler, ApplicationListAdapter applications) {
		launcher.applications = applications;
		launcher.ring.setVisibility(launcher.hasRingLockers ? View.VISIBLE : View.GONE);
	}

	/**
	 * The favorites changed: the items are read again.
	 */
	static void onWorkspaceContentChanged(Launcher launcher) {
		launcher.startLoading();
	}

	/**
	 * The restart broadcast reads the items again.
	 */
	void onBroadcastReceived() {
		startLoading();
	}

	/**
	 * The view an item shows as, or null for an item this screen does not show.
	 */
	private View createItemView(ItemInfo item) {
		if (item instanceof ActionFavorite) {
			DoubleLockerLayout locker = new DoubleLockerLayout(this, skinManager);
			ActionUtils.bindPage(this, skinManager, locker, (ActionFavorite) item);
			locker.setEnabled(!editing);
			return locker;
		}
		if (item instanceof ShortcutInfo2) {
			DesireLocker locker = new DesireLocker(this);
			ActionUtils.applyDesireLocker(this, skinManager, locker, (ShortcutInfo2) item);
			if (preferences.isHideLabels()) {
				locker.hideLabel();
			}
			hasRingLockers = true;
			return locker;
		}
		if (item instanceof ClockInfo) {
			return new TimeViewXml(this);
		}
		if (item instanceof ShortcutInfo) {
			ShortcutInfo shortcut = (ShortcutInfo) item;
			return createIconView(shortcut.icon, shortcut.title);
		}
		if (item instanceof ShortcutItem) {
			ShortcutItem folder = (ShortcutItem) item;
			return createIconView(folder.icon, folder.label);
		}
		return null;
	}

	/**
	 * An icon with its title below, unless the settings hide the titles.
	 */
	private View createIconView(Drawable icon, CharSequence title) {
		TextView view = (TextView) getLayoutInflater().inflate(R.layout.application, null);
		view.setCompoundDrawablesWithIntrinsicBounds(null, IconUtils.createIconDrawable(icon, this), null, null);
		if (preferences.isShowShortcutsLabel() && !preferences.isHideLabels()) {
			view.setText(title);
		}
		return view;
	}

	/**
	 * The applications the phone can start, as shortcuts, for the add menu.
	 */
	private ArrayList loadApplications() {
		PackageManager pm = getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ArrayList shortcuts = new ArrayList();
		for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
			ShortcutInfo shortcut = new ShortcutInfo();
			shortcut.title = info.loadLabel(pm);
			shortcut.icon = info.loadIcon(pm);
			shortcut.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
			shortcuts.add(shortcut);
		}
		return shortcuts;
	}

	/**
	 * In edit mode, Menu.FIRST + 1 opens the add menu.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (editing && item.getItemId() == Menu.FIRST + 1) {
			new AlertDialog.Builder(this).setTitle(R.string.menu_add)
					.setAdapter(new AddItemAdapter(this), new AddItemClickListener(this)).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Adds what the add menu's tag tells: 0 an app shortcut, 1 an app widget, 2 a live folder, 3
	 * an unlocker, 4 a clock.
	 */
	static void addItem(Launcher launcher, int tag) {
		switch (tag) {
		case 0:
			new AlertDialog.Builder(launcher).setTitle(R.string.group_applications)
					.setAdapter(launcher.applications, new ApplicationPickListener(launcher)).show();
			break;
		case 1:
			Intent pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
			pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, launcher.appWidgetHost.allocateAppWidgetId());
			launcher.startActivityForResult(pick, REQUEST_PICK_APPWIDGET);
			break;
		case 2:
			Intent folders = new Intent(Intent.ACTION_PICK_ACTIVITY);
			folders.putExtra(Intent.EXTRA_INTENT, new Intent(LiveFolders.ACTION_CREATE_LIVE_FOLDER));
			launcher.startActivityForResult(folders, REQUEST_PICK_LIVE_FOLDER);
			break;
		case 3:
			launcher.startActivityForResult(new Intent(launcher, LockerSelectorActivity.class), REQUEST_ADD_LOCKER);
			break;
		case 4:
			addToWorkspace(launcher, new ClockInfo());
			break;
		}
	}

	/**
	 * Stores the item in the first free cells of the shown screen; the workspace then reads it
	 * back. Without room, a note says so.
	 */
	static void addToWorkspace(Launcher launcher, ItemInfo item) {
		int screen = launcher.workspace.getCurrentScreen();
		int[] cell = new int[2];
		if (launcher.workspace.getScreen(screen).findVacantArea(cell, item.spanX, item.spanY, null)) {
			FavoritesModel.addItemToDatabase(launcher, item, -100L, screen, cell[0], cell[1],
					SituationsHelper.getCurrentProfile(launcher), true);
		} else {
			Toast.makeText(launcher, R.string.no_room, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PICK_APPWIDGET || requestCode == REQUEST_CREATE_APPWIDGET) {
			onAppWidgetResult(requestCode, resultCode, data);
			return;
		}
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		switch (requestCode) {
		case REQUEST_ADD_LOCKER:
			ActionFavorite favorite = new ActionFavorite();
			applySelection(favorite, data);
			addToWorkspace(this, favorite);
			break;
		case REQUEST_PICK_LIVE_FOLDER:
			startActivityForResult(data, REQUEST_CREATE_LIVE_FOLDER);
			break;
		case REQUEST_CREATE_LIVE_FOLDER:
			ShortcutItem folder = new ShortcutItem();
			folder.label = data.getStringExtra(LiveFolders.EXTRA_LIVE_FOLDER_NAME);
			folder.uri = data.getData();
			folder.intent = (Intent) data.getParcelableExtra(LiveFolders.EXTRA_LIVE_FOLDER_BASE_INTENT);
			folder.displayMode = data.getIntExtra(LiveFolders.EXTRA_LIVE_FOLDER_DISPLAY_MODE, LiveFolders.DISPLAY_MODE_GRID);
			folder.iconResource = (Intent.ShortcutIconResource) data.getParcelableExtra(LiveFolders.EXTRA_LIVE_FOLDER_ICON);
			addToWorkspace(this, folder);
			break;
		case REQUEST_EDIT_LOCKER:
			applySelection((ActionFavorite) editedItem, data);
			LauncherUpdater.updateFavorite(this, (ActionFavorite) editedItem);
			break;
		case REQUEST_EDIT_RING_LOCKER:
			ShortcutInfo2 locker = (ShortcutInfo2) editedItem;
			locker.color = Integer.valueOf(data.getIntExtra("selected color", locker.color.intValue()));
			locker.action = selectedAction(data, "left", locker.action);
			locker.intent = (Intent) data.getParcelableExtra("left aplication intent");
			locker.title = data.getStringExtra("left aplication name");
			locker.icon = selectedIcon(data, "left");
			ShortcutUpdater.update(this, locker);
			break;
		}
	}

	/**
	 * Takes the colour and both sides' actions the unlocker selector returned, with the app of a
	 * side that starts one.
	 */
	private static void applySelection(ActionFavorite favorite, Intent data) {
		favorite.color = Integer.valueOf(data.getIntExtra("selected color", favorite.color.intValue()));
		favorite.action = selectedAction(data, "left", favorite.action);
		favorite.intent = (Intent) data.getParcelableExtra("left aplication intent");
		favorite.title = data.getStringExtra("left aplication name");
		favorite.icon = selectedIcon(data, "left");
		favorite.action2 = selectedAction(data, "right", favorite.action2);
		favorite.intent2 = (Intent) data.getParcelableExtra("right aplication intent");
		favorite.title2 = data.getStringExtra("right aplication name");
		favorite.icon2 = selectedIcon(data, "right");
	}

	private static ActionType selectedAction(Intent data, String side, ActionType current) {
		ActionType action = (ActionType) data.getSerializableExtra("selected " + side + " action");
		return action != null ? action : current;
	}

	private static Drawable selectedIcon(Intent data, String side) {
		Bitmap bitmap = (Bitmap) data.getParcelableExtra(side + " aplication bitmap");
		return bitmap != null ? new IconDrawable(bitmap) : null;
	}

	/**
	 * A picked widget that wants setting up is set up first; then it takes the cells its least
	 * size needs. A cancelled pick gives its id back.
	 */
	private void onAppWidgetResult(int requestCode, int resultCode, Intent data) {
		int id = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) : -1;
		if (resultCode != RESULT_OK) {
			if (id != -1) {
				appWidgetHost.deleteAppWidgetId(id);
			}
			return;
		}
		AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(id);
		if (info == null) {
			return;
		}
		if (requestCode == REQUEST_PICK_APPWIDGET && info.configure != null) {
			Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
			configure.setComponent(info.configure);
			configure.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
			startActivityForResult(configure, REQUEST_CREATE_APPWIDGET);
			return;
		}
		CellLayout screen = workspace.getScreen(workspace.getCurrentScreen());
		AppWidgetItem item = new AppWidgetItem(id);
		item.spanX = Math.min(CellLayout.COUNT_X, 1 + info.minWidth / Math.max(screen.getCellWidth(), 1));
		item.spanY = Math.min(CellLayout.COUNT_Y, 1 + info.minHeight / Math.max(screen.getCellHeight(), 1));
		addToWorkspace(this, item);
	}

	/**
	 * On the lock screen a tap on an app shortcut starts the app and one on a live folder shows
	 * its content; in edit mode a tap on an unlocker opens its selector.
	 */
	static void onItemClicked(Launcher launcher, View view) {
		ItemInfo item = (ItemInfo) view.getTag();
		if (launcher.editing && (item instanceof ActionFavorite || item instanceof ShortcutInfo2)) {
			launcher.editedItem = item;
			boolean ring = item instanceof ShortcutInfo2;
			launcher.startActivityForResult(new Intent(launcher, ring ? DesireLockerSelectorActivity.class
					: LockerSelectorActivity.class), ring ? REQUEST_EDIT_RING_LOCKER : REQUEST_EDIT_LOCKER);
		} else if (!launcher.editing && (item instanceof ShortcutInfo || item instanceof ShortcutItem)) {
			try {
				launcher.startActivity(item instanceof ShortcutInfo ? ((ShortcutInfo) item).intent
						: new Intent(Intent.ACTION_VIEW, ((ShortcutItem) item).uri));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(launcher, "Application is not installed.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * A long press lifts a ring locker on the lock screen, and any item in edit mode.
	 */
	static void onItemLongPressed(Launcher launcher, View view) {
		ItemInfo item = (ItemInfo) view.getTag();
		if (launcher.editing || item instanceof ShortcutInfo2) {
			launcher.dragLayer.startDrag(view, item);
		}
	}

	/**
	 * The lock screen lets through only the keys the button settings allow; Back and the camera
	 * key unlock it where the unlock options allow them, and Back closes it no other way.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!editing && (keyCode == KeyEvent.KEYCODE_BACK && UnlockMethod2.BACK_BUTTON_UNLOCK.isEnabled()
				|| keyCode == KeyEvent.KEYCODE_CAMERA && UnlockMethod2.CAMERA_BUTTON_UNLOCK.isEnabled())) {
			ActionUtils.vibrateAndFinish(this);
			return true;
		}
		if (!editing && (keyCode == KeyEvent.KEYCODE_BACK || ButtonAction.shouldConsumeKey(keyCode, this))) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A trackball press unlocks the lock screen where the unlock options allow it.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		if (!editing && event.getAction() == MotionEvent.ACTION_DOWN && UnlockMethod2.TRACKBALL_UNLOCK.isEnabled()) {
			ActionUtils.vibrateAndFinish(this);
			return true;
		}
		return super.onTrackballEvent(event);
	}

	/**
	 * Opening the slide-out keyboard unlocks the lock screen where the unlock options allow it.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (!editing && newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
				&& UnlockMethod2.SLIDE_KEYBOARD_UNLOCK.isEnabled()) {
			ActionUtils.vibrateAndFinish(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		appWidgetHost.startListening();
	}

	@Override
	protected void onStop() {
		appWidgetHost.stopListening();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (!editing) {
			active = false;
		}
		loadHandler.stopped = true;
		unregisterReceiver(exitReceiver);
		unregisterReceiver(receiver);
		getContentResolver().unregisterContentObserver(observer);
		super.onDestroy();
	}
}
