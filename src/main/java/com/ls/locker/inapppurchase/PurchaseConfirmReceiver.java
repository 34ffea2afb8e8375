/*
 * Listens for broadcasts and, when the action is exactly "purchase_confirmed", passes the item id
 * extra with the owning activity to SkinPurchaseActivity.onPurchaseRemoved.
 */
package com.ls.locker.inapppurchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast Receiver for receiving purchase confirmation event.
 */
final class PurchaseConfirmReceiver extends BroadcastReceiver {

	final SkinPurchaseActivity activity;
	
	PurchaseConfirmReceiver(SkinPurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {

		if(intent.getAction().contentEquals("purchase_confirmed")) 
		{
			// A missing extra gives null, which is passed on as is.
			String itemId = intent.getStringExtra("com.ls.purchase_item_id");
			SkinPurchaseActivity.onPurchaseRemoved(activity, itemId);
		}
	}
}
