/*
 * Asks the market billing service whether billing is supported and reports the answer as a boolean
 * straight to ResponseHandler.
 */
package com.ls.locker.inapppurchase;

import android.os.Bundle;
import android.os.RemoteException;

final class CheckBillingSupportedRequest extends BillingRequest
{

    final BillingService service;

    public CheckBillingSupportedRequest(BillingService billingservice)
    {
        super(billingservice, -1);
        service = billingservice;
    }

    protected final long execute()
        throws RemoteException
    {
        Bundle bundle = super.makeRequestBundle("CHECK_BILLING_SUPPORTED");
        // Only a RESPONSE_CODE equal to RESULT_OK's ordinal, 0, counts as supported; any other
        // code reports false.
        ResponseHandler.onBillingSupported(BillingService.marketService.sendBillingRequest(bundle).getInt("RESPONSE_CODE") == ResponseCode.RESULT_OK.ordinal());
        // Returns the default id -1 instead of reading a REQUEST_ID from the reply.
        return RequestConstants.DEFAULT_REQUEST_ID;
    }
}
