package com.ls.locker.inapppurchase;

/**
 * One order of the market's purchase information, taken from data that answered a known nonce.
 */
final class VerifiedPurchase {

	public String notificationId;
	public PurchaseState purchaseState;
	public String productId;
	public String orderId;
	public long purchaseTime;
	public String developerPayload;
}
