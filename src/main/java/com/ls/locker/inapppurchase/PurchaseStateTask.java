/*
 * Forwards a purchase state change to the observer currently registered in ResponseHandler;
 * ResponseHandler.postPurchaseStateChange runs it on a new thread.
 */
package com.ls.locker.inapppurchase;

final class PurchaseStateTask
    implements Runnable
{

    private final PurchaseState state;
    private final String itemId;
    private final long time;
    private final String extra;

    PurchaseStateTask(PurchaseState purchasestate, String s, long l, String extraValue)
    {
        state = purchasestate;
        itemId = s;
        time = l;
        extra = extraValue;
    }

    public final void run()
    {
        // Locking ResponseHandler.class matches the synchronized setObserver and clearObserver, so
        // the observer cannot be cleared between the null check and the call.
        synchronized(ResponseHandler.class)
        {
            if(ResponseHandler.observer != null)
                ResponseHandler.observer.postPurchaseStateChange(state, itemId, time, extra);
        }
        return;
    }
}
