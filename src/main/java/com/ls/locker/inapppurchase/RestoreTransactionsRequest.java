/*
 * Asks the billing service to restore all past transactions and attaches a fresh nonce. The nonce
 * is kept in a field so it can be removed if the remote call throws. Response codes go to
 * ResponseHandler.onRestoreResponse, so observers get restore results through their own callback.
 */
package com.ls.locker.inapppurchase;

import android.os.Bundle;
import android.os.RemoteException;

final class RestoreTransactionsRequest extends BillingRequest
{

		final BillingService service;
		long nonce;
    public RestoreTransactionsRequest(BillingService billingservice)
    {
        super(billingservice, -1);
        service = billingservice;
    }

    protected final void onError(RemoteException e)
    {
        super.onError(e);
        NonceManager.removeNonce(nonce);
    }

    /**
     * Overrides BillingRequest's handling so that the code reaches onRestoreResponse.
     */
    protected final void onResponseCode(ResponseCode responsecode)
    {
        ResponseHandler.onRestoreResponse(responsecode);
    }

    protected final long execute()
        throws RemoteException
    {
        // The nonce is stored before the remote call, so onError removes the same value.
        nonce = NonceManager.generateNonce();
        Bundle bundle = super.makeRequestBundle("RESTORE_TRANSACTIONS");
        bundle.putLong("NONCE", nonce);
        bundle = BillingService.marketService.sendBillingRequest(bundle);
        super.logResponseCode(bundle);
        return bundle.getLong("REQUEST_ID", RequestConstants.DEFAULT_REQUEST_ID);
    }
}
