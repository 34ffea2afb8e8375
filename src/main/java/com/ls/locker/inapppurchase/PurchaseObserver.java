/*
 * Base class for objects that receive billing results; subclasses implement the four callbacks.
 * postPurchaseStateChange posts to the handler given at construction, so onPurchaseStateChanged
 * runs on that handler's thread. startPurchaseIntent launches a checkout PendingIntent through the
 * activity's startIntentSender, found by reflection. When that method was not found, it falls back
 * to PendingIntent.send.
 */
package com.ls.locker.inapppurchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class PurchaseObserver
{
    /**
     * These are the parameter types of Activity.startIntentSender(IntentSender, Intent, int, int,
     * int), used for the reflective lookup.
     */
    private static final Class startIntentSenderParams[] = {
        IntentSender.class, Intent.class, Integer.TYPE, Integer.TYPE, Integer.TYPE
    };
    private final Activity activity;
    private final Handler handler;
    private Object startIntentSenderArgs[];
    private Method startIntentSenderMethod;

    public PurchaseObserver(Activity activity1, Handler handler1)
    {
        // One argument array is reused for every call; startPurchaseIntent fills all five slots
        // before each invoke.
        startIntentSenderArgs = new Object[5];
        activity = activity1;
        handler = handler1;
        try
        {
            // getMethod also finds inherited public methods. If the lookup fails for either caught
            // reason, the field is null and the send fallback is used.
            startIntentSenderMethod = activity.getClass().getMethod("startIntentSender", startIntentSenderParams);
            return;
        }
        catch (SecurityException ex)
        {
            startIntentSenderMethod = null;
            return;
        }
        catch (NoSuchMethodException ex)
        {
            startIntentSenderMethod = null;
        }
    }

    public abstract void onBillingSupported(boolean flag);

    public abstract void onPurchaseStateChanged(PurchaseState purchasestate, String s);

    public abstract void onRestoreResponse(ResponseCode responsecode);

    public abstract void onResponseCode(ResponseCode responsecode);

    final void postPurchaseStateChange(PurchaseState purchasestate, String itemId, long time, String extra)
    {
        handler.post(new PurchaseStateRunnable(this, purchasestate, itemId, time, extra));
    }

    final void startPurchaseIntent(PendingIntent pendingintent, Intent intent)
    {
        if(startIntentSenderMethod != null)
        {
        	
            try
            {
                startIntentSenderArgs[0] = pendingintent.getIntentSender();
                startIntentSenderArgs[1] = intent;
                // The last three arguments are flagsMask, flagsValues and extraFlags, all zero so
                // the intent's flags stay unchanged.
                startIntentSenderArgs[2] = Integer.valueOf(0);
                startIntentSenderArgs[3] = Integer.valueOf(0);
                startIntentSenderArgs[4] = Integer.valueOf(0);
                // Any failure while invoking is logged, and the method returns without trying the
                // send fallback.
                startIntentSenderMethod.invoke(activity, startIntentSenderArgs);
                return;
            }
            catch (Exception exception)
            {
                Log.e("PurchaseObserver", "error starting activity", exception);
                return;
            }
            
        }
        
        try
        {
            // This fallback runs only when no method was found; it sends with the activity as
            // context and result code 0.
            pendingintent.send(activity, 0, intent);
        }
        catch (android.app.PendingIntent.CanceledException canceledexception)
        {
           Log.e("PurchaseObserver", "error starting activity", canceledexception);
        }
    }
}
