package com.ls.launcher;

import static com.ls.launcher.LockScreenTest.find;
import static com.ls.launcher.LockScreenTest.settle;
import static com.ls.launcher.LockScreenTest.showLockScreen;
import static com.ls.launcher.LockScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.LiveFolders;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ls.desirelocker.DesireLocker;
import com.ls.locker.LockerActivity;
import com.ls.locker.R;
import com.ls.lockerwidget.DoubleLockerLayout;
import com.ls.lockerwidget.LockerSelectorActivity;
import com.ls.lockerwidget.LockerView;
import com.ls.ui.widget.timer.TimeViewXml;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LockEditorTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The selectors read the situation's skin from the skin database, which the app opens at its
	 * start.
	 */
	@Before
	public void openSkinDatabase() {
		com.ls.locker.skins.db.DatabaseManager.getInstance(app);
	}

	@After
	public void closeLockScreens() {
		new LockScreenTest().closeLockScreens();
	}

	private LockerEditorActivity openEditor() throws Exception {
		LockerActivity main = Robolectric.buildActivity(LockerActivity.class).setup().get();
		main.findViewById(R.id.btn_editor).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(LockerEditorActivity.class.getName(), intent.getComponent().getClassName());
		LockerEditorActivity editor = Robolectric.buildActivity(LockerEditorActivity.class, intent).setup().get();
		settle();
		return editor;
	}

	/**
	 * The main screen opens the editor; an unlocker added from its add menu, with the actions the
	 * selector returned, and a clock moved by drag are on the lock screen when it opens again.
	 */
	@Test
	public void editorAddsAnUnlockerAndMovesTheClock() throws Exception {
		LockerEditorActivity editor = openEditor();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.edit_mode_text).getVisibility());
		SituationsHelper.deleteProfileFavorites(1, app);
		SituationsHelper.createDialerFavorites(1, app);
		settle();

		shadowOf(editor).clickMenuItem(Menu.FIRST + 1);
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(5, menu.getListView().getAdapter().getCount());
		shadowOf(menu.getListView()).performItemClick(3);
		Intent selector = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(LockerSelectorActivity.class.getName(), selector.getComponent().getClassName());
		Intent chosen = new Intent().putExtra("selected color", Color.RED)
				.putExtra("selected left action", ActionType.ACTION_START_CAMERA)
				.putExtra("selected right action", ActionType.ACTION_START_DIALER);
		shadowOf(editor).receiveResult(selector, LockerSelectorActivity.RESULT_OK, chosen);
		settle();

		View clock = find(editor.workspace, TimeViewXml.class, null);
		CellLayout screen = (CellLayout) clock.getParent();
		int[] cells = new int[2];
		screen.getLocationInWindow(cells);
		LockScreenTest.drag(editor, clock, new float[] { cells[0] + 3 * screen.getCellWidth(),
				cells[1] + screen.getCellHeight() }, true);
		editor.finish();

		Launcher lockScreen = showLockScreen(new Intent(app, Launcher.class));
		LockerView camera = find(lockScreen.workspace, LockerView.class, "CAMERA");
		ActionFavorite added = (ActionFavorite) ((View) camera.getParent()).getTag();
		assertEquals(ActionType.ACTION_START_DIALER, added.action2);
		assertEquals(Color.RED, added.color.intValue());
		assertEquals(2, added.cellY);
		assertEquals(2, ((ItemInfo) find(lockScreen.workspace, TimeViewXml.class, null).getTag()).cellX);
	}

	/**
	 * The add menu places an app from the app list and a live folder from its creator; on the
	 * lock screen a tap opens them.
	 */
	@Test
	public void addMenuPlacesAppsAndLiveFoldersThatOpenOnTheLockScreen() throws Exception {
		LockerEditorActivity editor = openEditor();
		Launcher.addItem(editor, 0);
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
		settle();
		Launcher.addItem(editor, 2);
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(LiveFolders.ACTION_CREATE_LIVE_FOLDER,
				((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Intent creator = new Intent(LiveFolders.ACTION_CREATE_LIVE_FOLDER).setClassName("com.example", "Contacts");
		shadowOf(editor).receiveResult(pick, LockerEditorActivity.RESULT_OK, creator);
		Intent created = new Intent().setData(Uri.parse("content://contacts/live_folders/people"))
				.putExtra(LiveFolders.EXTRA_LIVE_FOLDER_NAME, "People");
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
				LockerEditorActivity.RESULT_OK, created);
		editor.finish();

		Launcher lockScreen = showLockScreen(new Intent(app, Launcher.class));
		LockScreenTest.drag(lockScreen, find(lockScreen.workspace, TextView.class, "People"), null, false);
		assertEquals("content://contacts/live_folders/people",
				shadowOf(app).getNextStartedActivity().getDataString());
		View application = find(lockScreen.workspace, TextView.class, app.getString(R.string.app_name));
		LockScreenTest.drag(lockScreen, application, null, false);
		assertEquals(LockerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * When the editor is left it sends the stop broadcast: a showing lock screen closes, so that it
	 * opens again with the edits, while the editor itself stays until it finishes.
	 */
	@Test
	public void leavingTheEditorClosesTheLockScreen() throws Exception {
		Launcher lockScreen = showLockScreen(new Intent(app, Launcher.class));
		ActivityController<LockerEditorActivity> editor = Robolectric.buildActivity(LockerEditorActivity.class).setup();
		assertTrue(LockerEditorActivity.isEditing());
		editor.pause().stop();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(lockScreen.isFinishing());
		assertFalse(editor.get().isFinishing());
		editor.get().finish();
		assertFalse(LockerEditorActivity.isEditing());
	}

	/**
	 * In the editor a tap on an unlocker opens its selector; the actions and colour chosen there
	 * are saved, and the lock screen shows them.
	 */
	@Test
	public void unlockerSelectorChangesActionsAndColour() throws Exception {
		LockerEditorActivity editor = openEditor();
		DoubleLockerLayout unlocker = find(editor.workspace, DoubleLockerLayout.class, "UNLOCK");
		Launcher.onItemClicked(editor, unlocker);
		Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
		LockerSelectorActivity selector = Robolectric.buildActivity(LockerSelectorActivity.class, started).setup()
				.get();
		settle();
		((Spinner) selector.findViewById(R.id.right_spinner)).setSelection(ActionType.ACTION_SEND_SMS.ordinal());
		((SeekBar) selector.findViewById(R.id.green_seek)).setProgress(0);
		((CheckBox) selector.findViewById(R.id.apply_color_box)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		selector.findViewById(R.id.btn_set).performClick();
		assertTrue(selector.isFinishing());
		shadowOf(editor).receiveResult(started, LockerSelectorActivity.RESULT_OK, shadowOf(selector).getResultIntent());
		editor.finish();

		Launcher lockScreen = showLockScreen(new Intent(app, Launcher.class));
		LockerView sms = find(lockScreen.workspace, LockerView.class, "SMS");
		assertNotNull(sms);
		ActionFavorite changed = (ActionFavorite) ((View) sms.getParent()).getTag();
		assertEquals(ActionType.ACTION_UNLOCK, changed.action);
		assertEquals(Color.MAGENTA, changed.color.intValue());
		ActionFavorite other = (ActionFavorite) ((View) find(lockScreen.workspace, LockerView.class, "CAMERA")
				.getParent()).getTag();
		assertEquals(Color.MAGENTA, other.color.intValue());
	}

	/**
	 * The wallpaper chooser previews the wallpaper picked in its strip and then lets it be set;
	 * the lock screen's window shows the phone's wallpaper. (Robolectric's WallpaperManager does
	 * not load on SDK 35, so the setting itself is not run here.)
	 */
	@Test
	public void wallpaperChooserPreviewsThePickedWallpaper() throws Exception {
		WallpaperChooser chooser = Robolectric.buildActivity(WallpaperChooser.class).setup().get();
		assertEquals(3, chooser.thumbs.size());
		((Gallery) chooser.findViewById(R.id.gallery)).setSelection(1);
		View set = chooser.findViewById(R.id.btn_set);
		assertNotNull(waitFor(() -> set.isEnabled() && chooser.currentBitmap != null ? Boolean.TRUE : null));
		assertEquals(Color.rgb(30, 90, 50), chooser.currentBitmap.getPixel(10, 10));
		assertTrue(set.isEnabled());

		Launcher lockScreen = showLockScreen(new Intent(app, Launcher.class));
		assertTrue((lockScreen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
	}

	/**
	 * The workspace settings take effect when the lock screen opens: the number of screens, the
	 * one shown first, where new items go, and hidden labels.
	 */
	@Test
	public void lockScreenFollowsWorkspaceSettings() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_key_launcher_screen_size", 3)
				.putInt("pref_key_launcher_default_screen", 2).putBoolean("pref_key_launcher_hide_labels", true)
				.commit();
		SituationsHelper.createDialerFavorites(1, app);
		Launcher lockScreen = showLockScreen(new Intent(app, Launcher.class));
		assertEquals(3, lockScreen.workspace.getChildCount());
		assertEquals(1, lockScreen.workspace.getCurrentScreen());
		assertEquals(5, lockScreen.workspace.getScreen(1).getChildCount());
		DesireLocker dialer = find(lockScreen.workspace, DesireLocker.class, null);
		assertEquals(View.GONE, find(dialer, TextView.class, null).getVisibility());
		assertFalse(lockScreen.isFinishing());
	}
}
