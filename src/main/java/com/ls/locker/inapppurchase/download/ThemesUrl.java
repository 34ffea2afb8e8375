package com.ls.locker.inapppurchase.download;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the catalog URL with the login and password embedded.
 */
public final class ThemesUrl {

    public static final String buildThemesUrl() {

    	String sFullUrl = null;
    	String sLogin = "user@content.example";
    	String sPassword = "YOUR_PASSWORD";
    	String sLocationOfFileTest = "https://";
    	String sLocationOfFile = "content.example/catalog.xml";
    	
    	try {
			sLogin = URLEncoder.encode(sLogin, "UTF-8");
	    	sPassword = URLEncoder.encode(sPassword, "UTF-8");
	    	sFullUrl = sLocationOfFileTest + sLogin + ":" + sPassword + "@" + sLocationOfFile;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
        return sFullUrl;
    }
}
