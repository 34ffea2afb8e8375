package com.ls.ui.widget.ft;

import static com.ls.locker.inapppurchase.SkinShopTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.b;
import com.ls.launcher.SituationsHelper;
import com.ls.locker.FreshDatabases;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.facade.SituationFacade;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;
import com.ls.skincache.SkinSource;
import com.ls.ui.widget.WidgetHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import twitterserver.TwitterServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHost.class)
public class SocialWidgetTest {

	private Application app;
	private TwitterServer twitter;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FreshDatabases.open();
		// The screens' background tasks run at once, each result waiting on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		twitter = TwitterServer.start();
	}

	@After
	public void tearDown() {
		twitter.stop();
	}

	/**
	 * The placed widget shows the situation's skin (the default one first); its left region
	 * toggles the network (as the post screens' network buttons do through "ChangeState"), its
	 * centre and right arrow open the post screen of the network shown, and "action_update" and a
	 * change of profile reload the skin.
	 */
	@Test
	public void widgetTogglesOpensPostScreenAndReloadsSkin() throws Exception {
		final int widget = host().createWidget(FTWidgetProvider.class, R.layout.main_widget_look_x);
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				return pixel(widget, R.id.ft_widget_main_bg_center) != 0 && leftIcon(widget) != 0
						&& pixel(widget, R.id.ft_widget_main_bg_rigth) != 0;
			}
		});
		assertEquals(0xFF202020, text(widget).getCurrentTextColor());

		int icon = leftIcon(widget);
		boolean facebook = openFromWidget() instanceof ViewFacebook;
		send(WidgetActions.enterChangeStateAction);
		assertNotEquals(icon, leftIcon(widget));
		Activity screen = openFromWidget();
		assertEquals(facebook ? ViewTwitter.class : ViewFacebook.class, screen.getClass());
		send(WidgetActions.postButtonAction);
		assertEquals(screen.getClass().getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		Activity other = switchNetwork(screen);
		assertEquals(facebook ? ViewFacebook.class : ViewTwitter.class, other.getClass());
		assertEquals(icon, leftIcon(widget));
		switchNetwork(other);
		assertNotEquals(icon, leftIcon(widget));

		useSkin(1, skin("Widget Dusk", 0xFF445566, 0xFF777777).getId());
		send("action_update");
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				return pixel(widget, R.id.ft_widget_main_bg_center) == 0xFF777777;
			}
		});
		assertEquals(0xFF445566, text(widget).getCurrentTextColor());

		useSkin(2, skin("Widget Night", 0xFF998877, 0xFF000080).getId());
		SituationsHelper.setCurrentProfile(app, 2, false);
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				return pixel(widget, R.id.ft_widget_main_bg_center) == 0xFF000080;
			}
		});
		assertEquals(0xFF998877, text(widget).getCurrentTextColor());
	}

	/**
	 * The first tweet goes through the PIN login: the browser shows the stand-in's PIN for
	 * the request token, the PIN dialog trades it for an access token, and the tweet reaches the
	 * server with its text.
	 */
	@Test
	public void tweetPostsAfterPinLogin() throws Exception {
		ViewTwitter screen = open(ViewTwitter.class);
		post(screen, R.id.editTxt_twitterMessage, R.id.btn_postTwit, "Locked and loaded");
		Dialog pin = ShadowDialog.getLatestDialog();
		assertTrue(pin instanceof PinDialog && pin.isShowing());
		((EditText) pin.findViewById(R.id.edit_pin)).setText(" " + browserPin(screen) + " ");
		pin.findViewById(R.id.button_enter_pin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(pin.isShowing());
		waitForTweets(screen, 1);
		assertEquals("Locked and loaded", twitter.statuses().get(0));
		assertEquals("Your status was updated successfully!", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) screen.findViewById(R.id.editTxt_twitterMessage)).getText().toString());
	}

	/**
	 * A stored token posts at once, without the PIN step; Log Out forgets it, so the next tweet
	 * asks for a PIN again, and a wrong PIN posts nothing and stores no token.
	 */
	@Test
	public void storedTokenSkipsPinUntilLogOutAndWrongPinPostsNothing() throws Exception {
		ViewTwitter screen = open(ViewTwitter.class);
		post(screen, R.id.editTxt_twitterMessage, R.id.btn_postTwit, "First");
		Dialog pin = ShadowDialog.getLatestDialog();
		((EditText) pin.findViewById(R.id.edit_pin)).setText(browserPin(screen));
		pin.findViewById(R.id.button_enter_pin).performClick();
		waitForTweets(screen, 1);

		ShadowDialog.reset();
		ViewTwitter again = open(ViewTwitter.class);
		post(again, R.id.editTxt_twitterMessage, R.id.btn_postTwit, "Second");
		waitForTweets(again, 2);
		assertEquals("Second", twitter.statuses().get(1));
		assertFalse(ShadowDialog.getLatestDialog() instanceof PinDialog);

		shadowOf(again).clickMenuItem(0x1012);
		post(again, R.id.editTxt_twitterMessage, R.id.btn_postTwit, "Third");
		pin = ShadowDialog.getLatestDialog();
		assertTrue(pin instanceof PinDialog);
		browserPin(again);
		((EditText) pin.findViewById(R.id.edit_pin)).setText("1");
		pin.findViewById(R.id.button_enter_pin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pin.isShowing());
		assertEquals(2, twitter.statuses().size());
		assertNull(app.getSharedPreferences(TwitterAuthManager.PREFERENCE_NAME, 0).getString("prefs.token", null));
	}

	/**
	 * Without the Twitter server a tweet fails quietly: no PIN dialog, no browser, the text stays;
	 * with a stored token the failed post keeps the text too, and says that it failed.
	 */
	@Test
	public void tweetWithoutServerAsksNothing() throws Exception {
		ViewTwitter screen = open(ViewTwitter.class);
		twitter.stop();
		post(screen, R.id.editTxt_twitterMessage, R.id.btn_postTwit, "Nobody home");
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("Nobody home", ((EditText) screen.findViewById(R.id.editTxt_twitterMessage)).getText().toString());

		app.getSharedPreferences(TwitterAuthManager.PREFERENCE_NAME, 0).edit().putString("prefs.token", "1-token")
				.putString("prefs.secret", "secret").commit();
		post(screen, R.id.editTxt_twitterMessage, R.id.btn_postTwit, "Nobody home");
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				return "Your status could not be updated.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("Nobody home", ((EditText) screen.findViewById(R.id.editTxt_twitterMessage)).getText().toString());
	}

	/**
	 * A skin whose folder is gone shows the default skin, which the next screen keeps instead of
	 * loading it again.
	 */
	@Test
	public void goneSkinFallsBackToDefaultOnce() {
		Skin gone = new Skin();
		gone.setName("Widget Gone");
		gone.setType(SkinSource.CUSTOM);
		useSkin(SituationsHelper.getCurrentProfile(app), new SkinService().save(gone));
		ViewTwitter first = Robolectric.buildActivity(ViewTwitter.class).setup().get();
		assertEquals("White Frost", first.themeLoader.getSkinName());
		assertSame(first.themeLoader, Robolectric.buildActivity(ViewTwitter.class).setup().get().themeLoader);
	}

	/**
	 * A tweet stays within 140 characters: an edit past the limit is undone.
	 */
	@Test
	public void tweetStaysWithin140Characters() throws Exception {
		EditText input = (EditText) open(ViewTwitter.class).findViewById(R.id.editTxt_twitterMessage);
		String full = new String(new char[140]).replace('\0', 'a');
		input.setText(full);
		input.append("bcd");
		assertEquals(full, input.getText().toString());
	}

	/**
	 * The Facebook screen signs in on opening and posts the typed message to the wall
	 * through the SDK, then closes with RESULT_OK.
	 */
	@Test
	public void facebookPostReachesSdk() throws Exception {
		final ViewFacebook screen = open(ViewFacebook.class);
		final int before = b.posted().size();
		post(screen, R.id.editTxt_facebookMessage, R.id.btn_post, "Hello wall");
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				return screen.isFinishing();
			}
		});
		Bundle wallPost = b.posted().get(before);
		assertEquals("me/feed", wallPost.getString("path"));
		assertEquals("POST", wallPost.getString("method"));
		assertEquals("Hello wall", wallPost.getString("message"));
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("Posted..", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * An empty message is refused as each screen refuses it: Twitter ignores blank text, Facebook
	 * ignores only empty text.
	 */
	@Test
	public void emptyMessagesAreRefused() throws Exception {
		ViewTwitter tweet = open(ViewTwitter.class);
		post(tweet, R.id.editTxt_twitterMessage, R.id.btn_postTwit, "   ");
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(tweet).getNextStartedActivity());

		ViewFacebook wall = open(ViewFacebook.class);
		int before = b.posted().size();
		post(wall, R.id.editTxt_facebookMessage, R.id.btn_post, "");
		final CountDownLatch tasksDone = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {

			public void run() {
				tasksDone.countDown();
			}
		});
		assertTrue(tasksDone.await(15, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, b.posted().size());
		assertFalse(wall.isFinishing());
	}

	/**
	 * Opens the post screen of the given network from the widget, switching the widget to it first
	 * when it shows the other one.
	 */
	private <T extends Activity> T open(Class<T> network) {
		Activity screen = openFromWidget();
		if (!network.isInstance(screen)) {
			send(WidgetActions.enterChangeStateAction);
			screen = openFromWidget();
		}
		return network.cast(screen);
	}

	/**
	 * Clicks the widget's centre region and starts the screen that it opens.
	 */
	private Activity openFromWidget() {
		send(WidgetActions.enterPostAction);
		return start(shadowOf(app).getNextStartedActivity());
	}

	private static Activity start(Intent started) {
		Class<? extends Activity> screen = started.getComponent().getClassName().equals(ViewTwitter.class.getName())
				? ViewTwitter.class : ViewFacebook.class;
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/**
	 * Clicks the post screen's network button, which closes it, and starts the screen it opens.
	 */
	private static Activity switchNetwork(Activity screen) {
		screen.findViewById(R.id.btn_wdg_changeState).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		return start(shadowOf(screen).getNextStartedActivity());
	}

	private void send(String action) {
		app.sendBroadcast(new Intent(app, FTWidgetProvider.class).setAction(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void post(Activity screen, int input, int button, String message) {
		((EditText) screen.findViewById(input)).setText(message);
		screen.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the authorization page that the screen sent to the browser and reads its PIN.
	 */
	private static String browserPin(Activity screen) throws Exception {
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		try (InputStream page = new URL(browser.getDataString()).openStream()) {
			return new String(page.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Waits until the server holds the given number of tweets and the screen has cleared its input.
	 */
	private void waitForTweets(final Activity screen, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				return twitter.statuses().size() == count && ((EditText) screen.findViewById(
						R.id.editTxt_twitterMessage)).getText().length() == 0;
			}
		});
	}

	private static WidgetHost host() {
		return (WidgetHost) Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
	}

	private static int pixel(int widget, int id) {
		ImageView image = (ImageView) host().getViewFor(widget).findViewById(id);
		if (image.getDrawable() == null) {
			return 0;
		}
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static int leftIcon(int widget) {
		return pixel(widget, R.id.ft_widget_main_bg_left);
	}

	private static TextView text(int widget) {
		return (TextView) host().getViewFor(widget).findViewById(R.id.ft_widget_txt);
	}

	/**
	 * Writes a skin folder on external storage, as the skin shop leaves one: the widget images in one
	 * colour and an attributes file whose "social_widget" style gives the text colour.
	 */
	private static Skin skin(String name, int textColor, int background) throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "smartshift_skins/" + name);
		dir.mkdirs();
		Files.write(new File(dir, "attributes.xml").toPath(), ("<root><text_atts name=\"social_widget\" text_color=\"#"
				+ Integer.toHexString(textColor) + "\" /></root>").getBytes(StandardCharsets.UTF_8));
		for (String image : new String[] { "ft_widget_facebook_icon_fake.png", "ft_widget_twitter_icon_fake.png",
				"ft_widget_main_bg_fake.png", "ft_widget_enter_active_fake.png",
				"ft_widget_twitter_icon.png", "ft_widget_facebook_icon.png", "ft_widget_main_bg.9.png",
				"ft_widget_input_bg.9.png", "ft_widget_enter_active.png", "ft_widget_enter_normal.png" }) {
			png(dir, image, background);
		}
		Skin skin = new Skin();
		skin.setName(name);
		skin.setType(SkinSource.CUSTOM);
		skin.setId(new SkinService().save(skin));
		return skin;
	}

	private static void png(File dir, String name, int color) throws Exception {
		BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 24; x++) {
			for (int y = 0; y < 24; y++) {
				image.setRGB(x, y, color);
			}
		}
		ImageIO.write(image, "png", new File(dir, name));
	}

	/**
	 * Sets the skin of the situation, as its skin step stores it.
	 */
	public static void useSkin(long situationId, long skinId) {
		SituationFacade situations = new SituationFacade();
		Situation situation = situations.getSituation(situationId);
		situation.setSkinId(skinId);
		situations.saveSituation(situation);
	}
}
