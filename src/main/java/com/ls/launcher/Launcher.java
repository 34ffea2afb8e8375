package com.ls.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ls.desirelocker.DesireLocker;
import com.ls.desirelocker.DesireLockerBase;
import com.ls.locker.Locker;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.ButtonAction;
import com.ls.locker.domain.situation.Situation;
import com.ls.lockerwidget.DoubleLockerLayout;
import com.ls.skincache.SkinManager;
import com.ls.skincache.SkinSource;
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
		skinManager = SkinManager.obtain(this, Locker.StyleConstants.THEME_WHITE_PACKAGE, SkinSource.ASSET,
				Locker.StyleConstants.THEME_WHITE_PACKAGE);

		setContentView(R.layout.launcher);
		dragLayer = (DragLayer) findViewById(R.id.drag_layer);
		workspace = (Workspace) findViewById(R.id.workspace);
		ring = (DesireLockerBase) findViewById(R.id.desire_locker_base);
		ring.setHost(new WidgetEventListener(this));
		dragLayer.setup(workspace, ring);
		workspace.setup(preferences.getScreenSize(), preferences.getDefaultScreen() - 1,
				preferences.isPanelJumpEnabled());
		if (situation != null && situation.isActive()) {
			skinManager.loadImage("wallpaper.png", new WallpaperCallback(dragLayer));
		}

		// A situation gets its default items the first time its lock screen shows.
		long profileId = SituationsHelper.getCurrentProfile(this);
		if (!FavoritesModel.hasItems(this, profileId)) {
			if (situation != null && situation.getPriority() == 2) {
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
			TextView view = (TextView) getLayoutInflater().inflate(R.layout.application, null);
			view.setCompoundDrawablesWithIntrinsicBounds(null, IconUtils.createIconDrawable(shortcut.icon, this), null,
					null);
			if (preferences.isShowShortcutsLabel() && !preferences.isHideLabels()) {
				view.setText(shortcut.title);
			}
			return view;
		}
		return null;
	}

	/**
	 * On the lock screen a tap on an app shortcut starts the app.
	 */
	static void onItemClicked(Launcher launcher, View view) {
		ItemInfo item = (ItemInfo) view.getTag();
		if (!launcher.editing && item instanceof ShortcutInfo) {
			try {
				launcher.startActivity(((ShortcutInfo) item).intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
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
	 * The lock screen lets through only the keys the button settings allow; Back never closes it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!editing && (keyCode == KeyEvent.KEYCODE_BACK || ButtonAction.shouldConsumeKey(keyCode, this))) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
