package com.ls.launcher;

import static com.ls.ui.widget.ft.SocialWidgetTest.useSkin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.desirelocker.DesireLocker;
import com.ls.desirelocker.DesireLockerBase;
import com.ls.locker.FreshDatabases;
import com.ls.locker.R;
import com.ls.locker.UpdateService;
import com.ls.locker.domain.devicesettings.ButtonAction;
import com.ls.locker.domain.devicesettings.UnlockMethod2;
import com.ls.locker.facade.SituationFacade;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;
import com.ls.lockerwidget.LockerView;
import com.ls.skincache.SkinSource;
import com.ls.ui.widget.timer.TimeViewXml;
import com.ls.util.LockerPrefs;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs the main looper until the result is there, for at most thirty seconds.
	 */
	public static <T> T waitFor(Callable<T> result) throws Exception {
		long deadline = System.currentTimeMillis() + 30000;
		T value = result.call();
		while (value == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			value = result.call();
		}
		return value;
	}

	/**
	 * Whether the skin's loader thread is still reading images.
	 */
	private static boolean skinLoading() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().equals("com.ls.skincache.DrainThread") && thread.isAlive()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Lets the skin's images load and their callbacks run: the looper runs once more after the
	 * loader has ended, and again while the callbacks start new loads.
	 */
	static void settle() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull("skin images still loading", waitFor(() -> {
			boolean loading = skinLoading();
			shadowOf(Looper.getMainLooper()).idle();
			return loading || skinLoading() ? null : Boolean.TRUE;
		}));
	}

	@Before
	public void openDatabases() throws Exception {
		FreshDatabases.open();
	}

	private static final List<ActivityController<Launcher>> shown = new ArrayList<ActivityController<Launcher>>();

	static Launcher showLockScreen(Intent intent) throws Exception {
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, intent).setup();
		shown.add(controller);
		settle();
		return controller.get();
	}

	/**
	 * Closes the lock screens a test opened, so that none counts as showing afterwards.
	 */
	@After
	public void closeLockScreens() {
		for (ActivityController<Launcher> controller : shown) {
			controller.pause().stop().destroy();
		}
		shown.clear();
	}

	/**
	 * The first view under root, in drawing order, of the given type and, for a text, label.
	 */
	static <T extends View> T find(View root, Class<T> type, String label) {
		if (type.isInstance(root) && (label == null || label.contentEquals(text(root)))) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		TextView label = view instanceof ViewGroup ? find(view, TextView.class, null) : null;
		return label == null ? "" : label.getText().toString();
	}

	private static float[] centre(View view) {
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return new float[] { location[0] + view.getWidth() / 2f, location[1] + view.getHeight() / 2f };
	}

	private static void touch(Activity activity, int action, float[] at) {
		long now = SystemClock.uptimeMillis();
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
	}

	/**
	 * Holds the view down, moves the finger to the point twice and lets go there; without a
	 * point, taps the view.
	 */
	static void drag(Activity activity, View from, float[] to, boolean longPress) {
		touch(activity, MotionEvent.ACTION_DOWN, centre(from));
		if (to == null) {
			touch(activity, MotionEvent.ACTION_UP, centre(from));
			shadowOf(Looper.getMainLooper()).idle();
			return;
		}
		if (longPress) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		}
		touch(activity, MotionEvent.ACTION_MOVE, to);
		touch(activity, MotionEvent.ACTION_MOVE, to);
		touch(activity, MotionEvent.ACTION_UP, to);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Slides the handle of the locker with the given label to the other end of its bar.
	 */
	static void slide(Activity activity, String label) {
		LockerView locker = find(activity.getWindow().getDecorView(), LockerView.class, label);
		View handle = locker.findViewById(R.id.locker_handle);
		float[] start = centre(handle);
		int[] bar = new int[2];
		locker.getLocationInWindow(bar);
		float end = start[0] < bar[0] + locker.getWidth() / 2 ? bar[0] + locker.getWidth() - 1 : bar[0];
		drag(activity, handle, new float[] { end, start[1] }, false);
	}

	/**
	 * With the lock on, the screen turning on brings up the lock screen, which shows the items of
	 * the active situation: a clock and the two slide lockers of a new situation.
	 */
	@Test
	public void screenOnShowsLockScreenWithSituationItems() throws Exception {
		LockerPrefs.setLockerEnabled(true, app);
		Robolectric.buildService(UpdateService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Launcher.class.getName(), intent.getComponent().getClassName());

		Launcher launcher = showLockScreen(intent);
		assertTrue(Launcher.isActive());
		CellLayout screen = launcher.workspace.getScreen(launcher.workspace.getCurrentScreen());
		assertEquals(3, screen.getChildCount());
		assertNotNull(find(screen, TimeViewXml.class, null));
		for (String label : new String[] { "UNLOCK", "VOLUME", "CAMERA", "SEARCH" }) {
			assertNotNull(label, find(screen, LockerView.class, label));
		}
		assertEquals(View.GONE, launcher.findViewById(R.id.desire_locker_base).getVisibility());
	}

	/**
	 * The lock screen's look comes from the default skin in the assets: its images, the slider
	 * text colour and the clock's text styles.
	 */
	@Test
	public void defaultSkinStylesTheLockScreen() throws Exception {
		Launcher launcher = showLockScreen(new Intent(app, Launcher.class));
		LockerView unlocker = find(launcher.workspace, LockerView.class, "UNLOCK");
		assertNotNull(((ImageView) unlocker.findViewById(R.id.locker_handle)).getDrawable());
		assertNotNull(unlocker.findViewById(R.id.locker_handle).getBackground());
		assertEquals(0xFF202020, ((TextView) unlocker.findViewById(R.id.locker_content)).getCurrentTextColor());
		TimeViewXml clock = find(launcher.workspace, TimeViewXml.class, null);
		TextView time = (TextView) clock.findViewById(R.id.txt_time);
		assertEquals(0xFFFFFFFF, time.getCurrentTextColor());
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
	}

	/**
	 * The built-in Astro Green, and a skin loaded onto the phone, chosen for the current situation
	 * style its lock screen.
	 */
	@Test
	public void situationSkinStylesTheLockScreen() throws Exception {
		useSkin(1, 2);
		Launcher green = showLockScreen(new Intent(app, Launcher.class));
		LockerView slider = find(green.workspace, LockerView.class, "UNLOCK");
		assertEquals(0xFF103818, ((TextView) slider.findViewById(R.id.locker_content)).getCurrentTextColor());
		assertNotNull(((ImageView) slider.findViewById(R.id.locker_handle)).getDrawable());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "smartshift_skins/Night Sky");
		dir.mkdirs();
		try (InputStream in = app.getAssets().open("smartshift_skins/White Frost/attributes.xml")) {
			String attributes = new String(in.readAllBytes(), "UTF-8").replace(
					"slider_text_color=\"#FF202020\"", "slider_text_color=\"#FF00C000\"");
			Files.write(new File(dir, "attributes.xml").toPath(), attributes.getBytes("UTF-8"));
		}
		Skin skin = new Skin();
		skin.setId(-1);
		skin.setName("Night Sky");
		skin.setType(SkinSource.PROTECTED);
		useSkin(1, new SkinService().save(skin));

		Launcher launcher = showLockScreen(new Intent(app, Launcher.class));
		LockerView unlocker = find(launcher.workspace, LockerView.class, "UNLOCK");
		assertEquals(0xFF00C000, ((TextView) unlocker.findViewById(R.id.locker_content)).getCurrentTextColor());
	}

	/**
	 * Sliding the unlocker to its end closes the lock screen; the camera slider starts the camera.
	 */
	@Test
	public void slideLockersUnlockAndStartTheirAction() throws Exception {
		Launcher launcher = showLockScreen(new Intent(app, Launcher.class));
		slide(launcher, "CAMERA");
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
		assertFalse(launcher.isFinishing());

		slide(launcher, "UNLOCK");
		assertTrue(launcher.isFinishing());
	}

	/**
	 * On a ring layout, a locker dragged onto the ring runs its action, and the ring pulled up
	 * unlocks.
	 */
	@Test
	public void ringLockerDroppedOnRingRunsActionAndRingPulledUpUnlocks() throws Exception {
		SituationsHelper.createDialerFavorites(1, app);
		Launcher launcher = showLockScreen(new Intent(app, Launcher.class));
		DesireLockerBase ring = (DesireLockerBase) launcher.findViewById(R.id.desire_locker_base);
		assertEquals(View.VISIBLE, ring.getVisibility());

		drag(launcher, find(launcher.workspace, DesireLocker.class, "Dial"), centre(ring), true);
		assertEquals(Intent.ACTION_DIAL, shadowOf(app).getNextStartedActivity().getAction());
		assertFalse(launcher.isFinishing());

		View ringHandle = ring.findViewById(R.id.locker_handle);
		int[] top = new int[2];
		ring.getLocationInWindow(top);
		drag(launcher, ringHandle, new float[] { centre(ringHandle)[0], top[1] }, false);
		assertTrue(launcher.isFinishing());
	}

	/**
	 * Back closes the lock screen only when the unlock options allow it; the volume keys pass only
	 * when the button settings allow them.
	 */
	@Test
	public void lockScreenSwallowsTheKeysTheButtonSettingsBlock() throws Exception {
		Launcher launcher = showLockScreen(new Intent(app, Launcher.class));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertFalse(launcher.isFinishing());
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
		ButtonAction.ALLOW_VOLUME_BUTTONS.setEnabled(app, true);
		UnlockMethod2.BACK_BUTTON_UNLOCK.setEnabled(app, true);
		try {
			assertFalse(launcher.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
			assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, back));
			assertTrue(launcher.isFinishing());
		} finally {
			ButtonAction.ALLOW_VOLUME_BUTTONS.setEnabled(app, false);
			UnlockMethod2.BACK_BUTTON_UNLOCK.setEnabled(app, false);
		}
	}

	/**
	 * A situation switch while the lock screen shows closes it and opens it again on the new
	 * situation's items.
	 */
	@Test
	public void situationSwitchRestartsLockScreen() throws Exception {
		Launcher launcher = showLockScreen(new Intent(app, Launcher.class));
		SituationsHelper.createDialerFavorites(2, app);
		SituationsHelper.switchSituation(app, new SituationFacade().getSituation(2), false);
		Intent restart = waitFor(() -> {
			Intent started = shadowOf(app).getNextStartedActivity();
			return started != null && Launcher.class.getName().equals(started.getComponent().getClassName())
					? started : null;
		});
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(launcher.isFinishing());
		assertNotNull(restart);
		Launcher restarted = showLockScreen(restart);
		assertNotNull(find(restarted.workspace, DesireLocker.class, "SMS"));
	}
}
