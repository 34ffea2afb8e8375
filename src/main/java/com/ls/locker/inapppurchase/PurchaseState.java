/*
 * Purchase states ordered by their numeric value. fromOrdinal maps any out-of-range value, such as
 * -1 or 3, to CANCELED.
 */
package com.ls.locker.inapppurchase;

public enum PurchaseState
{
	PURCHASED, CANCELED, REFUNDED;

	public static PurchaseState fromOrdinal(int i)
	{
		PurchaseState states[] = values();
		PurchaseState state;
		if (i >= 0 && i < states.length)
			state = states[i];
		else
			state = PurchaseState.CANCELED;
		return state;
	}
}
