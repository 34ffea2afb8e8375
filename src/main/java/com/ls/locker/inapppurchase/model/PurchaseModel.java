/*
 * Holds the names shared by the purchase database table and the purchase list XML, together with
 * the connection settings that PurchaseRequestHelper uses for its HTTPS and FTP requests.
 * getPurchaseListURL combines the account name, password, host and list path into one URL that
 * carries the credentials.
 */
package com.ls.locker.inapppurchase.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.ls.locker.inapppurchase.download.ThemesUrl;

public class PurchaseModel 
{
	/**
	 * Used both as a database column by PurchaseDAO and as an XML element name by PurchaseHandler;
	 * the same holds for MARKET_ID and NAME.
	 */
	public static final String GLOBAL_ID = "id";
	public static final String MARKET_ID = "amid";
	public static final String NAME = "name";
	public static final String TIMESTAMP = "timestamp";
	public static final String TABLE_NAME = "table_xPurchases";
	public static final String SKIN_FILE_NAME = "skin.zip";
	public static final String OBJECT = "obj";
	public static final String LOADING = "loading";
	public static final String THUMBNAIL = "thumbnail";

	public static final String PURCHASE_SKIN_URL = "http://storage.vendor.example/clients/customer/style_test/skin.zip";


	//used prefix in android
	public static final String FREE_PREFIX = "free.";
	  
	//FTP
	    protected static final String LOGIN = "account@themes-app.example";
	    protected static final String PASWORD = "PASSWORD_PLACEHOLDER"; 
	    protected static final String FTP_HOST = ThemesUrl.host();
		
	//New list
	    private static final String SERVER = ThemesUrl.host();
		private static final String PURCHASE_LIST_ADRESS = "%7Eaccount/www.themes-app.example/themes/themes.xml";
		
		  
	    /**
	     * Both credentials are URL-encoded, so that characters such as @ or : inside them cannot
	     * be read as the user-info separators; null is returned only if the encoding call throws.
	     */
	    public static final String getPurchaseListURL()	
		   {
			    String result = null;
			    
				try {
					result = 
							"https://" + 
							URLEncoder.encode(LOGIN, "UTF-8")
							+ ":" 
							+ URLEncoder.encode(PASWORD, "UTF-8") 
							+ "@" + SERVER + "/" 
							+ PURCHASE_LIST_ADRESS;
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			    return result;
		   }
	
	
}
