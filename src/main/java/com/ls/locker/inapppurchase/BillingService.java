package com.ls.locker.inapppurchase;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;
import com.ls.locker.inapppurchase.download.PackageUnzipper;
import com.ls.locker.inapppurchase.download.Purchase;
import com.ls.locker.inapppurchase.download.PurchaseStore;
import com.ls.locker.inapppurchase.download.ThemesFetcher;
import com.ls.locker.inapppurchase.notifications.LoadingNotifier;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinRepository;
import com.ls.locker.skins.db.SkinService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Talks to the market's billing service (bound on the first request) and loads the skin packages of
 * free and bought items. Made with new and given a context by setContext; the market's answers come
 * in through BillingReceiver.
 */
public class BillingService extends Service implements ServiceConnection {

	static IMarketBillingService marketService;
	static final LinkedList pendingRequests = new LinkedList();
	static final HashMap sentRequests = new HashMap();

	public void setContext(Context context) {
		attachBaseContext(context);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Binds to the market's billing service; false when there is none.
	 */
	final boolean bindToMarketBillingService() {
		try {
			return bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND")
					.setPackage("com.android.vending"), this, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.e(SkinPurchaseActivity.TAG, "security exception: " + e);
			return false;
		}
	}

	/**
	 * Sends the requests that waited for the binding; those the service can't take are dropped.
	 */
	public void onServiceConnected(ComponentName name, IBinder binder) {
		marketService = IMarketBillingService.Stub.asInterface(binder);
		while (!pendingRequests.isEmpty()) {
			((BillingRequest) pendingRequests.removeFirst()).runIfConnected();
		}
	}

	public void onServiceDisconnected(ComponentName name) {
		marketService = null;
	}

	public void unbind() {
		try {
			unbindService(this);
		} catch (IllegalArgumentException e) {
			// never bound
		}
	}

	public boolean checkBillingSupported() {
		return new CheckBillingSupportedRequest(this).runRequest();
	}

	public boolean requestPurchase(String itemId, String developerPayload) {
		return new PurchaseRequest(this, itemId, developerPayload).runRequest();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactionsRequest(this).runRequest();
	}

	static boolean confirmNotifications(BillingService service, int startId, String[] notifyIds) {
		return new ConfirmNotificationsRequest(service, startId, notifyIds).runRequest();
	}

	/**
	 * Loads the item's skin package on a thread of its own.
	 */
	public void requestItemLoad(String itemId, List items, boolean notify) {
		new Thread(new BillingRequestRunnable(this, itemId, items, notify)).start();
	}

	/**
	 * Handles one of the market's broadcasts: a notification asks for its purchase information, the
	 * purchase information is read, a response code goes to the request it answers.
	 */
	final void handleCommand(Intent intent, int startId) {
		String action = intent.getAction();
		if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
			new GetPurchaseInformationRequest(this, startId,
					new String[] { intent.getStringExtra("notification_id") }).runRequest();
		} else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
			purchaseStateChanged(startId, intent.getStringExtra("inapp_signed_data"));
		} else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
			BillingRequest request = (BillingRequest) sentRequests
					.remove(Long.valueOf(intent.getLongExtra("request_id", -1)));
			if (request != null) {
				request.onResponseCode(ResponseCode.fromOrdinal(intent.getIntExtra("response_code",
						ResponseCode.RESULT_ERROR.ordinal())));
			}
		}
	}

	/**
	 * Reads the orders of the market's purchase information, which must answer a nonce that this app
	 * sent (each is accepted once), and hands them to a PurchaseResponseThread.
	 */
	private void purchaseStateChanged(int startId, String signedData) {
		ArrayList purchases = new ArrayList();
		try {
			JSONObject data = new JSONObject(signedData);
			long nonce = data.optLong("nonce");
			if (!NonceManager.isNonceKnown(nonce)) {
				Log.w(SkinPurchaseActivity.TAG, "nonce not found: " + nonce);
				return;
			}
			NonceManager.removeNonce(nonce);
			JSONArray orders = data.optJSONArray("orders");
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				VerifiedPurchase purchase = new VerifiedPurchase();
				purchase.purchaseState = PurchaseState.fromOrdinal(order.getInt("purchaseState"));
				purchase.productId = order.getString("productId");
				purchase.notificationId = order.has("notificationId") ? order.getString("notificationId") : null;
				purchase.orderId = order.optString("orderId");
				purchase.purchaseTime = order.optLong("purchaseTime");
				purchase.developerPayload = order.has("developerPayload") ? order.getString("developerPayload") : null;
				purchases.add(purchase);
			}
		} catch (JSONException e) {
			Log.e(SkinPurchaseActivity.TAG, "purchase information unreadable", e);
			return;
		}
		new PurchaseResponseThread(this, purchases, startId).start();
	}

	/**
	 * Loads the skin package of the item with the market id itemId, found in items or else in the
	 * theme catalogue, into its skin folder and records the skin. Its stored purchase is LOADING
	 * meanwhile, then LOADED, or NOT_LOADED when the package fails; with notify, the loading
	 * notification shows each state.
	 */
	final void loadItems(int startId, String itemId, List items, boolean notify) {
		Purchase purchase = findItem(itemId, items);
		if (purchase == null) {
			purchase = findItem(itemId, ThemesFetcher.fetchThemes());
		}
		if (purchase == null) {
			Log.e(SkinPurchaseActivity.TAG, "no such item: " + itemId);
			return;
		}
		if (PurchaseStore.getPurchase(itemId) == null) {
			PurchaseStore.savePurchase(purchase);
		}
		Skin skin = new Skin(purchase);
		setLoadState(purchase, skin, com.ls.locker.inapppurchase.download.PurchaseState.LOADING, notify);
		boolean loaded = new PackageUnzipper(purchase.getName() + ".zip",
				Environment.getExternalStorageDirectory() + "/smartshift_skins/" + purchase.getName()).unzip();
		if (loaded && !SkinRepository.hasGlobalId(purchase.getId())) {
			new SkinService().save(skin);
		}
		setLoadState(purchase, skin, loaded ? com.ls.locker.inapppurchase.download.PurchaseState.LOADED
				: com.ls.locker.inapppurchase.download.PurchaseState.NOT_LOADED, notify);
	}

	private void setLoadState(Purchase purchase, Skin skin,
			com.ls.locker.inapppurchase.download.PurchaseState state, boolean notify) {
		purchase.setState(state);
		PurchaseStore.updateState(purchase.getAmid(), state);
		if (notify) {
			LoadingNotifier.showLoadingNotification(skin, state, this);
		}
	}

	private static Purchase findItem(String itemId, List items) {
		for (int i = 0; items != null && i < items.size(); i++) {
			Purchase purchase = (Purchase) items.get(i);
			if (itemId == null ? purchase.getAmid() == null : itemId.equals(purchase.getAmid())) {
				return purchase;
			}
		}
		return null;
	}
}
