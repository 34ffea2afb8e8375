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
    	String sLocationOfFileTest = "http://";
    	String sLocationOfFile = host() + ":" + Integer.getInteger("themes.http.port", 80) + "/catalog.xml";
    	
    	try {
			sLogin = URLEncoder.encode(sLogin, "UTF-8");
	    	sPassword = URLEncoder.encode(sPassword, "UTF-8");
	    	sFullUrl = sLocationOfFileTest + sLogin + ":" + sPassword + "@" + sLocationOfFile;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
        return sFullUrl;
    }

    /**
     * The theme servers' host: this machine, unless the system property "themes.host" names another.
     */
    public static final String host() {
        return System.getProperty("themes.host", "localhost");
    }

    /**
     * The port of the package and thumbnail FTP server: the system property "themes.ftp.port", else 21.
     */
    public static final int ftpPort() {
        return Integer.getInteger("themes.ftp.port", 21);
    }
}
