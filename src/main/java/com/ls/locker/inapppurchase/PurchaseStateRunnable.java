/*
 * Delivers one purchase state change to a PurchaseObserver when run; postPurchaseStateChange posts
 * it to the observer's handler. onPurchaseStateChanged receives only the state and the item id;
 * the time, extra and version fields are copied into locals but not passed on.
 */
package com.ls.locker.inapppurchase;

final class PurchaseStateRunnable
    implements Runnable
{

    final PurchaseObserver observer;
    private final PurchaseState state;
    private final String itemId;
    private final long time;
    private final String extra;
    private final int version;

    PurchaseStateRunnable(PurchaseObserver purchaseobserver, PurchaseState purchasestate, String s, long l, String extraValue)
    {
        observer = purchaseobserver;
        state = purchasestate;
        itemId = s;
        version = 1;
        time = l;
        extra = extraValue;
    }

    public final void run()
    {
        PurchaseObserver currentObserver = observer;
        PurchaseState purchasestate = state;
        String s = itemId;
        int i = version;
        long l = time;
        String extraValue = extra;
        observer.onPurchaseStateChanged(purchasestate, s);
    }
}
