package com.ls.locker.inapppurchase.download;

/**
 * Enum of essential purchase states
 */
public enum PurchaseState {
	NOT_LOADED,	// not loaded yet
	LOADING,	// loading in progress
	LOADED,		// loading finished
}
