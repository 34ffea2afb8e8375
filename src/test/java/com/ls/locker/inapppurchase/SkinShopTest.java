/*
 * Robolectric tests of the skin shop, run against a ThemeServer that each test starts and stops,
 * whose catalogue lists two skins: Blue Ice at position 0, downloaded free, and Tron at position
 * 1, which has to be bought. openShop reaches the shop the way a user does, through the main
 * screen's skins button, then builds SkinPurchaseActivity from the intent that click started.
 * Listing, thumbnails, downloads and billing replies finish on other threads, so the tests poll
 * with waitFor, which idles the main looper between checks. Results are read from PurchaseStore,
 * SkinService, files under external storage, notifications, toasts and the broadcasts the app
 * sent.
 */
package com.ls.locker.inapppurchase;

import static com.ls.ui.widget.ft.SocialWidgetTest.useSkin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingService;
import com.ls.launcher.Launcher;
import com.ls.locker.FreshDatabases;
import com.ls.locker.LockerActivity;
import com.ls.locker.R;
import com.ls.locker.inapppurchase.download.Purchase;
import com.ls.locker.inapppurchase.download.PurchaseState;
import com.ls.locker.inapppurchase.download.PurchaseStore;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;
import com.ls.skincache.SkinManager;
import com.ls.skincache.SkinSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import themeserver.ThemeServer;

@RunWith(RobolectricTestRunner.class)
public class SkinShopTest {

	/**
	 * Started fresh in setUp and stopped in tearDown; one test sends later downloads to a dead
	 * port through system properties.
	 */
	private ThemeServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Skins are unpacked under external storage, and the tests look for their files there, so
		// it is reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FreshDatabases.open();
		server = ThemeServer.start();
		// The field is static, so clearing it keeps a billing service bound in one test from
		// carrying into the next.
		BillingService.marketService = null;
	}

	@After
	public void tearDown() {
		// Runs even when a test fails, so the next setUp can start a new server.
		server.stop();
	}

	/**
	 * The main screen's skins button opens the shop, which lists the server's catalogue,
	 * each row with its thumbnail.
	 */
	@Test
	public void shopListsCatalogueWithThumbnails() throws Exception {
		final SkinPurchaseActivity shop = openShop();
		final Gallery gallery = waitForCatalogue(shop);
		assertEquals("Blue Ice", ((Purchase) gallery.getAdapter().getItem(0)).getName());
		// Until an item is selected, the name field shows the select prompt.
		assertEquals(shop.getString(R.string.select_situation_skin), text(shop, R.id.skin_name));
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				// Returns false while any row's thumbnail has no drawable yet; with no rows the
				// loop is skipped and the count check fails.
				for (int i = 0; i < gallery.getChildCount(); i++) {
					if (((ImageView) gallery.getChildAt(i).findViewById(R.id.tubnail_view)).getDrawable() == null) {
						return false;
					}
				}
				return gallery.getChildCount() == 2;
			}
		});
	}

	/**
	 * A free skin is downloaded, unzipped into its skin folder and recorded; the loading
	 * notification tells it, the skin list that situations choose from holds it, and a situation
	 * set to it shows its lock screen in it.
	 */
	@Test
	public void freeSkinLoadsAndJoinsSkinList() throws Exception {
		final SkinPurchaseActivity shop = openShop();
		Gallery gallery = waitForCatalogue(shop);
		Button buy = select(shop, gallery, 0);
		// The free skin's button reads download rather than the purchase text.
		assertEquals(shop.getString(R.string.download), buy.getText().toString());
		buy.performClick();
		assertEquals(shop.getString(R.string.skin_purchased_successfully), ShadowToast.getTextOfLatestToast());
		// The bought skin leaves the catalogue, so two entries drop to one.
		assertEquals(1, gallery.getAdapter().getCount());
		waitFor(new Callable<Boolean>() {

			// The download runs off the main thread; the purchase reaches LOADED only after the
			// skin is unpacked and recorded.
			public Boolean call() {
				Purchase stored = PurchaseStore.getPurchase("free.blue_ice");
				return stored != null && stored.getState() == PurchaseState.LOADED;
			}
		});
		Skin skin = null;
		for (Object each : new SkinService().getAll()) {
			// 101 is the purchase id that Blue Ice carries, which its skin row keeps as its global
			// id.
			if (((Skin) each).getGlobalId() == 101) {
				skin = (Skin) each;
			}
		}
		assertEquals("Blue Ice", skin.getName());
		assertEquals(SkinSource.PROTECTED, skin.getType());
		assertEquals("Blue Ice", new SkinService().get(skin.getId()).getName());
		// attributes.xml in the skin's folder shows the download was unpacked where SkinManager
		// looks for it.
		assertTrue(new File(SkinManager.obtain(shop, "Blue Ice", SkinSource.PROTECTED, "White Frost").getDir(),
				"attributes.xml").exists());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id is the skin's global id plus 268: 101 + 268 = 369; its ticker is the
		// skin name followed by the success text.
		assertEquals("Blue Ice" + shop.getString(R.string.skin_status_loading_success),
				shadowOf(notifications).getNotification(101 + 268).tickerText.toString());

		// A new visit to the shop lists only Tron, so skins already loaded are left out of the
		// catalogue.
		final Gallery again = (Gallery) openShop().findViewById(R.id.skin_gallery);
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				return again.getAdapter().getCount() == 1;
			}
		});
		assertEquals("Tron", ((Purchase) again.getAdapter().getItem(0)).getName());

		// Sets situation 1 to the new skin; the Launcher built next draws the lock screen with it.
		useSkin(1, skin.getId());
		final ActivityController<Launcher> lock = Robolectric.buildActivity(Launcher.class).setup();
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				// The lock screen's skin loads asynchronously; the handle image has a drawable
				// once it has loaded.
				return ((ImageView) lock.get().findViewById(R.id.locker_handle)).getDrawable() != null;
			}
		});
		assertEquals("Blue Ice", SkinManager.getInstance().getSkinName());
		lock.pause().stop().destroy();
	}

	/**
	 * The reload menu downloads the loaded skins again, keeping one skin row each; the help
	 * menu opens the tutorial.
	 */
	@Test
	public void reloadMenuLoadsSkinsAgainAndHelpOpensTutorial() throws Exception {
		// Seeds a purchase already marked LOADED and its skin row, as if Blue Ice had been
		// downloaded before the shop opened.
		Purchase loaded = new Purchase();
		loaded.setId(101);
		loaded.setAmid("free.blue_ice");
		loaded.setName("Blue Ice");
		loaded.setState(PurchaseState.LOADED);
		PurchaseStore.savePurchase(loaded);
		new SkinService().save(new Skin(loaded));
		// Counted before the reload so the test can show the reload adds no second row for the
		// skin.
		int skins = new SkinService().getAll().size();
		SkinPurchaseActivity shop = openShop();
		// Menu item 103 starts the reload this test covers.
		shadowOf(shop).clickMenuItem(103);
		// Skins are unpacked to smartshift_skins/<skin name> under external storage.
		final File attributes = new File(Environment.getExternalStorageDirectory(), "smartshift_skins/Blue Ice/attributes.xml");
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				// Waits for both the file and the LOADED state, as the state alone is already
				// LOADED from the seeding.
				return attributes.exists() && PurchaseStore.getPurchase("free.blue_ice").getState() == PurchaseState.LOADED;
			}
		});
		assertEquals(skins, new SkinService().getAll().size());

		// Menu item 123120 opens the tutorial.
		shadowOf(shop).clickMenuItem(123120);
		assertEquals("com.ls.devicesettings.Tutorial", shadowOf(shop).getNextStartedActivity().getComponent()
				.getClassName());
	}

	/**
	 * A skin whose server went away after listing is marked not loaded, its notification tells the
	 * failure and no skin is recorded; without the server the shop lists nothing.
	 */
	@Test
	public void missingServerFailsLoadingAndListsNothing() throws Exception {
		SkinPurchaseActivity shop = openShop();
		Gallery gallery = waitForCatalogue(shop);
		// Binding port 0 takes a free port; closing the socket leaves a port with nothing
		// listening on it.
		ServerSocket nothing = new ServerSocket(0);
		nothing.close();
		// The catalogue was already listed, so only the download and later listings go to the dead
		// port.
		System.setProperty("themes.ftp.port", Integer.toString(nothing.getLocalPort()));
		System.setProperty("themes.http.port", Integer.toString(nothing.getLocalPort()));
		select(shop, gallery, 0).performClick();
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				Notification notification = shadowOf((NotificationManager) app
						.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101 + 268);
				// The ticker ends with the failure text, the skin name coming first as in the
				// success case.
				return PurchaseStore.getPurchase("free.blue_ice").getState() == PurchaseState.NOT_LOADED
						&& notification != null && notification.tickerText.toString()
								.endsWith(app.getString(R.string.skin_status_loading_failed));
			}
		});
		for (Object each : new SkinService().getAll()) {
			assertTrue(((Skin) each).getGlobalId() != 101);
		}

		SkinPurchaseActivity empty = openShop();
		final CountDownLatch listed = new CountDownLatch(1);
		// waitFor can't be used for an empty list, because the count is already 0 before listing
		// ends. The serial executor runs its tasks one at a time in order, so this task runs, and
		// the latch counts down, only after the tasks queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {

			public void run() {
				listed.countDown();
			}
		});
		assertTrue(listed.await(15, TimeUnit.SECONDS));
		// Runs the main-thread work the listing posted, so the gallery and the name text are
		// updated before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((Gallery) empty.findViewById(R.id.skin_gallery)).getAdapter().getCount());
		assertEquals(empty.getString(R.string.no_new_skins), text(empty, R.id.skin_name));
	}

	/**
	 * Without the market's billing service the shop says billing is not supported, on opening and
	 * when a paid skin is bought.
	 */
	@Test
	public void noMarketMeansBillingNotSupported() throws Exception {
		// Makes binding to the market's billing action fail, as when no market app is installed.
		shadowOf(app).declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
		SkinPurchaseActivity shop = openShop();
		assertTrue(ShadowToast.showedToast(shop.getString(R.string.billing_not_supported)));
		Gallery gallery = waitForCatalogue(shop);
		// Clears the toast from opening, so the latest toast below comes from the purchase click.
		ShadowToast.reset();
		// Position 1 is the paid skin.
		select(shop, gallery, 1).performClick();
		assertEquals(shop.getString(R.string.billing_not_supported), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The market's purchase information counts once for each nonce the app sent: a purchased order
	 * is confirmed to the shop and its skin loads from the catalogue; the same data again does nothing.
	 */
	@Test
	public void purchaseInformationCountsOncePerNonce() throws Exception {
		// The nonce comes from NonceManager, so the app accepts it as one it issued; the single
		// order is for Tron with purchaseState 0, which this test treats as purchased.
		Intent information = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").putExtra(
				"inapp_signed_data", "{\"nonce\":" + NonceManager.generateNonce() + ",\"orders\":[{\"notificationId\":"
						+ "\"n1\",\"productId\":\"com.ls.theme.tron\",\"purchaseState\":0}]}");
		app.sendBroadcast(information);
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				Purchase stored = PurchaseStore.getPurchase("com.ls.theme.tron");
				return stored != null && stored.getState() == PurchaseState.LOADED;
			}
		});
		// The first delivery confirms the order once and loads the skin.
		assertEquals(1, confirmed("com.ls.theme.tron"));
		int skins = new SkinService().getAll().size();

		// The same data with the same nonce, whose second use the app must ignore.
		app.sendBroadcast(information);
		shadowOf(Looper.getMainLooper()).idle();
		// Waits up to 15 seconds for each running PurchaseResponseThread, so a late second
		// confirmation would be seen in the counts below.
		for (Thread running : Thread.getAllStackTraces().keySet()) {
			if (running instanceof PurchaseResponseThread) {
				running.join(15000);
			}
		}
		assertEquals(1, confirmed("com.ls.theme.tron"));
		assertEquals(skins, new SkinService().getAll().size());
	}

	/**
	 * Counts purchase_confirmed broadcasts carrying the item id; the shadow keeps every broadcast
	 * sent since the test began, so the count covers the whole test.
	 */
	private int confirmed(String itemId) {
		int count = 0;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("purchase_confirmed".equals(sent.getAction())
					&& itemId.equals(sent.getStringExtra("com.ls.purchase_item_id"))) {
				count++;
			}
		}
		return count;
	}

	/**
	 * With the market's billing service, the shop checks billing support and restores
	 * transactions once; buying a paid skin is refused as unpaid, the market's notification of the
	 * canceled order is confirmed and the skin is neither stored nor loaded.
	 */
	@Test
	public void paidSkinRefusedAsUnpaid() throws Exception {
		final MarketBillingService market = Robolectric.buildService(MarketBillingService.class).create().get();
		// Registers the service's binder for the BIND action in the market's package, so the
		// shop's bindService connects to it.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", MarketBillingService.class.getName()), market.onBind(null));
		final SkinPurchaseActivity shop = openShop();
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				// The shop stores this flag in its activity preferences once its first run with
				// billing is done.
				return shop.getPreferences(Activity.MODE_PRIVATE).getBoolean("db_initialized", false);
			}
		});
		assertTrue(ShadowToast.showedToast(shop.getString(R.string.restoring_transactions)));
		Gallery gallery = waitForCatalogue(shop);
		Button buy = select(shop, gallery, 1);
		// The paid skin's button shows the purchase text rather than download.
		assertEquals(shop.getString(R.string.purchase_item_text), buy.getText().toString());
		buy.performClick();
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				for (Intent sent : shadowOf(app).getBroadcastIntents()) {
					if ("purchase_canceled".equals(sent.getAction())
							&& "com.ls.theme.tron".equals(sent.getStringExtra("com.ls.purchase_item_id"))) {
						return true;
					}
				}
				return false;
			}
		});
		// No order is left waiting: the canceled order's notification was confirmed to the market.
		assertEquals(0, market.unconfirmedOrders());
		// The refused skin stays in the catalogue.
		assertEquals(2, gallery.getAdapter().getCount());
		assertNull(PurchaseStore.getPurchase("com.ls.theme.tron"));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "smartshift_skins/Tron").exists());
	}

	private SkinPurchaseActivity openShop() {
		// Robolectric doesn't launch started activities, so the shop is built from the intent the
		// skins button started.
		LockerActivity main = Robolectric.buildActivity(LockerActivity.class).setup().get();
		main.findViewById(R.id.btn_skins).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SkinPurchaseActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(SkinPurchaseActivity.class, started).setup().get();
	}

	private static Gallery waitForCatalogue(Activity shop) throws Exception {
		final Gallery gallery = (Gallery) shop.findViewById(R.id.skin_gallery);
		waitFor(new Callable<Boolean>() {

			public Boolean call() {
				// Waits for the two catalogue entries; callers that expect another count poll on
				// their own.
				return gallery.getAdapter().getCount() == 2;
			}
		});
		return gallery;
	}

	private static Button select(Activity shop, Gallery gallery, int position) {
		// Calls the click listener directly with a null view and the position as its id, which
		// works only while the listener ignores its view argument.
		gallery.getOnItemClickListener().onItemClick(gallery, null, position, position);
		Button buy = (Button) shop.findViewById(R.id.btn_buy);
		// The buy button is shown only after an item is selected.
		assertTrue(buy.isShown());
		return buy;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Runs the main looper until the condition holds; fails after fifteen seconds.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is fixed once; since the condition is checked first, a condition that
		// already holds returns without idling.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			// The pause gives downloads and other background threads time to progress between
			// checks.
			Thread.sleep(20);
		}
	}
}
