package com.ls.devicesettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ls.launcher.LauncherPreferences;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.ButtonAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TogglesTest {

	/**
	 * A box ticked on a settings screen is saved, and the program's start loads it back, so the box
	 * is still ticked after a restart.
	 */
	@Test
	public void toggleSurvivesRestart() {
		Application app = RuntimeEnvironment.getApplication();
		ButtonSettingsList buttons = Robolectric.buildActivity(ButtonSettingsList.class).setup().get();
		box(buttons, 2).performClick();
		assertTrue(app.getSharedPreferences("button_inputs_preferences", 0).getBoolean("ALLOW_MENU_BUTTON", false));

		// What an earlier run saved on the other screens.
		app.getSharedPreferences("button_inputs_preferences", 0).edit().putBoolean("TRACKBALL_UNLOCK", true).commit();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_launcher_hide_labels", true)
				.putBoolean("pref_key_launcher_double_tap", true).commit();
		app.onCreate();

		assertTrue(box(Robolectric.buildActivity(ButtonSettingsList.class).setup().get(), 2).isChecked());
		assertTrue(box(Robolectric.buildActivity(UnlockOptions.class).setup().get(), 2).isChecked());
		assertTrue(box(Robolectric.buildActivity(IconList.class).setup().get(), 0).isChecked());
		assertTrue(box(Robolectric.buildActivity(com.ls.launcher.PanelList.class).setup().get(), 3).isChecked());
		assertTrue(new LauncherPreferences(app).isDoubleTap());
	}

	/** A label toggle asks to restart the lock screen; its answer is written to the labels setting. */
	@Test
	public void labelToggleAsksForRestart() {
		IconList icons = Robolectric.buildActivity(IconList.class).setup().get();
		box(icons, 0).performClick();
		AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(restart.isShowing());
		restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(new LauncherPreferences(icons).isHideLabels());
	}

	/**
	 * The lock screen swallows a key unless its button is allowed; with only-during-music on,
	 * volume keys pass while music plays.
	 */
	@Test
	public void lockScreenKeysFollowButtonSettings() {
		ButtonSettingsList screen = Robolectric.buildActivity(ButtonSettingsList.class).setup().get();
		box(screen, 4).setChecked(true);
		assertTrue(ButtonAction.shouldConsumeKey(KeyEvent.KEYCODE_MENU, screen));
		assertTrue(ButtonAction.shouldConsumeKey(KeyEvent.KEYCODE_HOME, screen));
		assertFalse(ButtonAction.shouldConsumeKey(KeyEvent.KEYCODE_A, screen));
		assertTrue(ButtonAction.shouldConsumeKey(KeyEvent.KEYCODE_VOLUME_UP, screen));

		shadowOf((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
		assertFalse(ButtonAction.shouldConsumeKey(KeyEvent.KEYCODE_VOLUME_DOWN, screen));

		box(screen, 2).setChecked(true);
		box(screen, 4).setChecked(false);
		assertFalse(ButtonAction.shouldConsumeKey(KeyEvent.KEYCODE_MENU, screen));
		assertTrue(ButtonAction.shouldConsumeKey(KeyEvent.KEYCODE_VOLUME_UP, screen));
	}

	/** The check box of the row at a position, as the list's adapter binds it. */
	private static CheckBox box(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		return (CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.checkBox);
	}
}
