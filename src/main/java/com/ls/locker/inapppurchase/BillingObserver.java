/*
 * Receives billing callbacks through its PurchaseObserver base, which is built with the activity
 * and a Handler, and routes each one to SkinPurchaseActivity. Billing support decides between
 * restoring transactions and showing the not-supported message. A PURCHASED state change passes
 * the product id to the activity's onItemCanceled. A successful restore sets the db_initialized
 * flag in the activity's private preferences.
 */
package com.ls.locker.inapppurchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

/**
 * Observer for Billing to observe successful purchases
 */
final class BillingObserver extends PurchaseObserver {
	
	final SkinPurchaseActivity activity;

    public BillingObserver(SkinPurchaseActivity activity, Handler handler) {
        super(activity, handler);
        this.activity = activity;
    }

    @Override
    public void onBillingSupported(boolean supported) {

        if (supported) {
            activity.restoreTransactionsIfNeeded();
        } else {
            SkinPurchaseActivity.showBillingNotSupported(activity);
        }
    }

    /**
     * Forwards purchased items to the activity
     */
    @Override
    public void onPurchaseStateChanged(PurchaseState purchaseState, String productId) {
        if(purchaseState == PurchaseState.PURCHASED)
        	this.activity.onItemCanceled(productId);
    }

    /**
     * Response code of a purchase request
     */
    @Override
    public void onResponseCode(ResponseCode responseCode) {
        if(responseCode != ResponseCode.RESULT_OK && responseCode == ResponseCode.RESULT_USER_CANCELED)
        {
        	// user cancelled the payment attempt
        }
    }
    
    /**
     * Completion of RestoreTransactions request
     */
    @Override
    public void onRestoreResponse(ResponseCode responseCode) {
        if (responseCode == ResponseCode.RESULT_OK) {
            // getPreferences gives the activity's own private preferences file, and commit writes
            // it before returning.
            SharedPreferences.Editor edit = this.activity.getPreferences(Context.MODE_PRIVATE).edit();
            edit.putBoolean("db_initialized", true);
            edit.commit();
            Log.d(SkinPurchaseActivity.TAG, "completed RestoreTransactions request");
            
        } else {
            // Any code other than RESULT_OK leaves db_initialized unchanged and is only logged.
            Log.e(SkinPurchaseActivity.TAG, "RestoreTransactions error: " + responseCode);
        }
    }
    
}
