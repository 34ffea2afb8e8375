package com.ls.ui.widget.ft;

import android.content.Context;
import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.http.AccessToken;

/**
 * The Class SessionStoreOauth .provides methods  to handle session and tokens
 * for Twitter Authentication  via OAuth way
 */
public class SessionStoreOauth {
	
	/** The prefs name. */
	private static final String PREFS_NAME = "sample_prefs";
	
	/** The token. */
	private static final String TOKEN = "prefs.token";
	
	
	/** The secret. */
	private static final String SECRET = "prefs.secret";
	
	/**
	 * Save twitter4j.OAuth session in shared preferences.
	 *
	 * @param theContext the the context
	 * @param theToken the the token
	 */
	public static void saveSession(Context theContext, AccessToken theToken){
		SharedPreferences.Editor editor = theContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, theToken.getToken());
		editor.putString(SECRET, theToken.getTokenSecret());
		editor.commit();
	}

 	/**
	  * Restore twitter4j.OAuth session  and access tokens from shared preferences.
	  *
	  * @param theContext the the context
	  * @param session the session
	  * @return true, if successful
	  */
	 public static boolean restoreSession(Context theContext , Twitter session){
		boolean isTokenSaved = false;
		
		SharedPreferences preferences = theContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String token = preferences.getString(TOKEN, null);
		String secret = preferences.getString(SECRET, null);
		
		if(token != null || secret != null){
			session.setOAuthAccessToken(token, secret);
			isTokenSaved = true;
		}
		
		return isTokenSaved;
	}

 	/**
	 * Clear oauth session from shared preferences
	 * @param context the context
	 */
	public static void clear(Context context){
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}
}
