/*
 * Static relay between billing requests and the one registered PurchaseObserver. Each callback
 * does nothing while no observer is set, so results that arrive after clearObserver are dropped.
 * State changes go through a new thread and then the observer's handler instead of being called
 * directly.
 */
package com.ls.locker.inapppurchase;

import android.app.PendingIntent;
import android.content.Intent;

public class ResponseHandler
{

	static PurchaseObserver observer;

	public ResponseHandler()
	{

	}

	public static synchronized void clearObserver()
	{
		observer = null;
	}

	public static void startIntent(PendingIntent pendingintent, Intent intent)
	{
		if (observer != null)
			observer.startPurchaseIntent(pendingintent, intent);
	}

	/**
	 * Returns at once; the started thread takes the class lock before it reads the observer.
	 */
	public static void postPurchaseStateChange(PurchaseState purchasestate,
			String itemId, long time, String extra)
	{
		(new Thread(new PurchaseStateTask(purchasestate, itemId, time, extra))).start();
	}

	public static void onResponseCode(ResponseCode responsecode)
	{
		if (observer != null)
			observer.onResponseCode(responsecode);
	}

	public static synchronized void setObserver(
			PurchaseObserver purchaseobserver)
	{
		observer = purchaseobserver;
	}

	public static void onBillingSupported(boolean flag)
	{
		if (observer != null)
			observer.onBillingSupported(flag);
	}

	public static void onRestoreResponse(ResponseCode responsecode)
	{
		if (observer != null)
			observer.onRestoreResponse(responsecode);
	}

}
