/*
 * Stand-in for the market app's billing service, which can't be had here; tests bind it in the
 * market's place. Every item is unpaid: billing is supported, nothing was bought before (restoring
 * finds no order), and a purchase request ends in the market's notification of a CANCELED order,
 * kept until the app confirms it. Answers after the first come as the market's broadcasts to the
 * requesting package.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class MarketBillingService extends Service {

	private final HashMap<String, JSONObject> unconfirmed = new HashMap<String, JSONObject>();
	private long lastRequestId;

	@Override
	public IBinder onBind(Intent intent) {
		return new IMarketBillingService.Stub() {

			public Bundle sendBillingRequest(Bundle request) {
				try {
					return answer(request);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}

	/**
	 * The orders whose notifications the app has not confirmed yet.
	 */
	public int unconfirmedOrders() {
		return unconfirmed.size();
	}

	private Bundle answer(Bundle request) throws JSONException {
		String method = request.getString("BILLING_REQUEST");
		String app = request.getString("PACKAGE_NAME");
		long requestId = ++lastRequestId;
		Bundle response = new Bundle();
		response.putInt("RESPONSE_CODE", 0);
		response.putLong("REQUEST_ID", requestId);
		if ("REQUEST_PURCHASE".equals(method)) {
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(this, 0, new Intent(), 0));
			String notificationId = "notify." + requestId;
			unconfirmed.put(notificationId, new JSONObject().put("notificationId", notificationId)
					.put("orderId", "order." + requestId).put("productId", request.getString("ITEM_ID"))
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 1)
					.put("developerPayload", request.getString("DEVELOPER_PAYLOAD")));
			send(app, new Intent("com.android.vending.billing.IN_APP_NOTIFY").putExtra("notification_id",
					notificationId));
		} else if ("GET_PURCHASE_INFORMATION".equals(method)) {
			JSONArray orders = new JSONArray();
			for (String id : request.getStringArray("NOTIFY_IDS")) {
				if (unconfirmed.containsKey(id)) {
					orders.put(unconfirmed.get(id));
				}
			}
			send(app, new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
					.putExtra("inapp_signed_data", new JSONObject().put("nonce", request.getLong("NONCE"))
							.put("orders", orders).toString())
					.putExtra("inapp_signature", ""));
		} else if ("CONFIRM_NOTIFICATIONS".equals(method)) {
			for (String id : request.getStringArray("NOTIFY_IDS")) {
				unconfirmed.remove(id);
			}
		}
		if (!"CHECK_BILLING_SUPPORTED".equals(method)) {
			send(app, new Intent("com.android.vending.billing.RESPONSE_CODE").putExtra("request_id", requestId)
					.putExtra("response_code", 0));
		}
		return response;
	}

	private void send(String app, Intent intent) {
		sendBroadcast(intent.setPackage(app));
	}
}
