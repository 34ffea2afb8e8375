package com.ls.locker.inapppurchase;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * One request to the market billing service. It is sent at once when the service is bound; otherwise
 * it waits in the BillingService until the binding is made. The market answers a sent request later
 * with a response code for its request id.
 */
abstract class BillingRequest {

	private final BillingService service;

	/**
	 * The start id of the service command that made the request is not kept.
	 */
	public BillingRequest(BillingService service, int startId) {
		this.service = service;
	}

	/**
	 * Sends the request, or binds to the market first. False when the market can't be bound.
	 */
	public final boolean runRequest() {
		if (runIfConnected()) {
			return true;
		}
		if (service.bindToMarketBillingService()) {
			BillingService.pendingRequests.add(this);
			return true;
		}
		return false;
	}

	/**
	 * Sends the request when the market service is bound; a request that got a request id waits for
	 * its response code.
	 */
	public final boolean runIfConnected() {
		if (BillingService.marketService != null) {
			try {
				long requestId = execute();
				if (requestId >= 0) {
					BillingService.sentRequests.put(Long.valueOf(requestId), this);
				}
				return true;
			} catch (RemoteException e) {
				onError(e);
			}
		}
		return false;
	}

	/**
	 * The bound service was lost: the next request binds again.
	 */
	protected void onError(RemoteException e) {
		Log.w(SkinPurchaseActivity.TAG, "remote billing service crashed");
		BillingService.marketService = null;
	}

	protected void onResponseCode(ResponseCode responseCode) {
	}

	protected Bundle makeRequestBundle(String method) {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME", service.getPackageName());
		return request;
	}

	protected void logResponseCode(Bundle response) {
		Log.i(SkinPurchaseActivity.TAG, "response: "
				+ ResponseCode.fromOrdinal(response.getInt("RESPONSE_CODE")));
	}

	protected abstract long execute() throws RemoteException;
}
