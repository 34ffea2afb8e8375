/*
 * Checked exception that carries an optional message and adds no behaviour of its own.
 */
package com.ls.locker.inapppurchase.notifications;

public final class BillingException extends Exception {

	public BillingException(){		
	}	
	
	public BillingException(String message) {
		super(message);	
	}
	
}
