/*
 * Processes a batch of verified purchases on its own thread. Each purchase's state change is
 * posted through ResponseHandler. A purchased item causes a purchase_confirmed broadcast and a
 * BillingService.loadItems call. Every other state confirms the notification with the service and
 * broadcasts purchase_canceled. Both broadcasts carry the product id under
 * com.ls.purchase_item_id.
 */
package com.ls.locker.inapppurchase;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

final class PurchaseResponseThread extends Thread
{

	final BillingService service;
    private final ArrayList purchases;
    private final int startId;

    PurchaseResponseThread(BillingService billingservice, ArrayList purchaseList, int i)
    {
    	super();
        this.service = billingservice;
        purchases = purchaseList;
        startId = i;
    }

    public final void run()
    {
        ArrayList notificationIds = new ArrayList();
        LinkedList items = new LinkedList();
        for(Iterator iterator = purchases.iterator(); iterator.hasNext();)
        {
            VerifiedPurchase purchase = (VerifiedPurchase)iterator.next();
            if(!(purchase.notificationId == null))
                notificationIds.add(purchase.notificationId);
            BillingService billingService = service;
            PurchaseState state = purchase.purchaseState;
            String productId = purchase.productId;
            String orderId = purchase.orderId;
            ResponseHandler.postPurchaseStateChange(state, productId, purchase.purchaseTime, purchase.developerPayload);
            // Only PURCHASED takes this branch. The same items list is passed to loadItems for
            // every purchased entry in the batch, and continue skips the confirmation and the
            // canceled broadcast.
            if(purchase.purchaseState == PurchaseState.PURCHASED)
            {
                Intent intent = new Intent("purchase_confirmed");
                intent.putExtra("com.ls.purchase_item_id", purchase.productId);
                service.sendBroadcast(intent);
                service.loadItems(startId, purchase.productId, items, true);
                continue;
            }
            // CANCELED and REFUNDED purchases are confirmed at once, using this thread's startId.
            BillingService.confirmNotifications(service, startId, new String[] {
                purchase.notificationId
            });
            Intent canceledIntent = new Intent("purchase_canceled");
            canceledIntent.putExtra("com.ls.purchase_item_id", purchase.productId);
            service.sendBroadcast(canceledIntent);
        }

    }
}
