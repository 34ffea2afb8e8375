/*
 * Builds a PurchaseVO from the given fields for testing, leaving the loading state at its
 * NOT_LOADED default.
 */
package com.ls.locker.inapppurchase.model;

public class PurchaseVOFactory 
{
	/**
	 * Android in-app billing's reserved test product id, for which the store reports a successful
	 * purchase.
	 */
	public static final String TEST_ID = "android.test.purchased";
	public static final String TRON_ID = "com.ls.theme.tron";
	
	private static final String PREVIEW_1_URL = "http://storage.vendor.example/clients/customer/inapp_purchase_items_test/skin_preview_1.png";
	private static final String PREVIEW_2_URL = "http://storage.vendor.example/clients/customer/inapp_purchase_items_test/skin_preview_2.png";
	private static final String PREVIEW_3_URL = "http://storage.vendor.example/clients/customer/inapp_purchase_items_test/skin_preview_3.png";
	

	/**
	 * Stores every argument unchanged, with no validation.
	 */
	public static  PurchaseVO getTestPurchaseVO(String theName, String thePrice, String theURL, String theId, long globalId)
	{
		PurchaseVO item = new PurchaseVO();
		item.setProductName(theName);
		item.setPrice(thePrice);
		item.setPreviewImageURL(theURL);
		item.setMarketId(theId);
		item.setGlobalId(globalId);
		
		return item;
	}
	
}
