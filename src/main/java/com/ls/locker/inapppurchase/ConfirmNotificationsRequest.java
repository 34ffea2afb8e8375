/*
 * Sends a CONFIRM_NOTIFICATIONS request with the given notification ids to the market billing
 * service. It returns the request id from the reply, or -1 when the reply has none.
 */
package com.ls.locker.inapppurchase;

import android.os.Bundle;
import android.os.RemoteException;

final class ConfirmNotificationsRequest extends BillingRequest
{

    final BillingService service;
    final String itemIds[];

    public ConfirmNotificationsRequest(BillingService billingservice, int i, String ids[])
    {
        super(billingservice, i);
        service = billingservice;
        itemIds = ids;
    }

    protected final long execute()
        throws RemoteException
    {
        Bundle bundle = super.makeRequestBundle("CONFIRM_NOTIFICATIONS");
        // The ids from the constructor go under NOTIFY_IDS unchanged.
        bundle.putStringArray("NOTIFY_IDS", itemIds);
        bundle = BillingService.marketService.sendBillingRequest(bundle);
        super.logResponseCode(bundle);
        return bundle.getLong("REQUEST_ID", RequestConstants.DEFAULT_REQUEST_ID);
    }
}
