/*
 * Sends a REQUEST_PURCHASE bundle with the item id and developer payload through the bound market
 * service, starts the returned checkout intent through ResponseHandler, and returns the market's
 * request id. handleCommand later looks that id up in sentRequests when the RESPONSE_CODE
 * broadcast arrives, and passes the code to onResponseCode.
 */
package com.ls.locker.inapppurchase;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market to sell an item: the market answers with the intent of its checkout screen, which
 * is started over the observed activity.
 */
final class PurchaseRequest extends BillingRequest {

	final String itemId;
	final String developerPayload;

	public PurchaseRequest(BillingService billingservice, String itemId, String developerPayload) {
		super(billingservice, -1);
		this.itemId = itemId;
		this.developerPayload = developerPayload;
	}

	protected final void onResponseCode(ResponseCode responsecode) {
		ResponseHandler.onResponseCode(responsecode);
	}

	protected final long execute() throws RemoteException {
		Bundle bundle = super.makeRequestBundle("REQUEST_PURCHASE");
		bundle.putString("ITEM_ID", itemId);
		bundle.putString("DEVELOPER_PAYLOAD", developerPayload);
		// From here on, the market's answer bundle replaces the bundle that was sent.
		bundle = BillingService.marketService.sendBillingRequest(bundle);
		super.logResponseCode(bundle);
		PendingIntent pendingIntent = bundle.getParcelable("PURCHASE_INTENT");
		// Without a checkout intent nothing is shown, and the default id is returned.
		if (pendingIntent == null) {
			return RequestConstants.DEFAULT_REQUEST_ID;
		}
		ResponseHandler.startIntent(pendingIntent, new Intent());
		return bundle.getLong("REQUEST_ID", RequestConstants.DEFAULT_REQUEST_ID);
	}
}
