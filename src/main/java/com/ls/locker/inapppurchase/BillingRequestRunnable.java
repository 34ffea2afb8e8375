/*
 * Defers a call to BillingService.loadItems until this Runnable is run, passing the item id, item
 * list and notify flag captured at construction.
 */
package com.ls.locker.inapppurchase;

import java.util.List;

final class BillingRequestRunnable
    implements Runnable
{

    final BillingService service;
    private final String itemId;
    private final List items;
    private final int requestId;
    private final boolean notifyNow;

    BillingRequestRunnable(BillingService billingservice, String s, List list, boolean flag)
    {
    	this.service = billingservice;
        // The request id is always -1 here, whatever the caller passes.
        requestId = -1;
        itemId = s;
        items = list;
        notifyNow = flag;
    }

    public final void run()
    {
        service.loadItems(requestId, itemId, items, notifyNow);
    }
}
