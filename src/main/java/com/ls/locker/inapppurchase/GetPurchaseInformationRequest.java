/*
 * Requests purchase details for the given notification ids and tags the request with a fresh nonce
 * from NonceManager. The nonce is kept in a field so that onError can remove it again if the
 * remote call throws.
 */
package com.ls.locker.inapppurchase;

import android.os.Bundle;
import android.os.RemoteException;

final class GetPurchaseInformationRequest extends BillingRequest
{
    final BillingService service;
    final String itemIds[];
    long nonce;

    public GetPurchaseInformationRequest(BillingService billingservice, int i, String ids[])
    {
        super(billingservice, i);
        service = billingservice;
       itemIds = ids;
    }

    protected final void onError(RemoteException e)
    {
        super.onError(e);
        NonceManager.removeNonce(nonce);
    }

    protected final long execute()
        throws RemoteException
    {
        // The nonce is stored before the remote call, so the RemoteException path removes this
        // exact value.
        nonce = NonceManager.generateNonce();
        Bundle bundle = super.makeRequestBundle("GET_PURCHASE_INFORMATION");
        bundle.putLong("NONCE", nonce);
        bundle.putStringArray("NOTIFY_IDS", itemIds);
        bundle = BillingService.marketService.sendBillingRequest(bundle);
        super.logResponseCode(bundle);
        return bundle.getLong("REQUEST_ID", RequestConstants.DEFAULT_REQUEST_ID);
    }
}
