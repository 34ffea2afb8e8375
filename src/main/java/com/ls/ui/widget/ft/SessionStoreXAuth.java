package com.ls.ui.widget.ft;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;

/**
 * The Class SessionStoreXAuth  provides methods which handles  session and tokens
 * for Twitter Authentication  via xAuth technique
 */
public class SessionStoreXAuth {
	
	/** The access token. */
	private static final String ACCESS_TOKEN = "twitter_access_token";
	
	/** The app file name. */
	private static final String KEY = "twitter_session";
	
	
	/** The access token secret. */
	private static final String ACCESS_TOKEN_SECRET = "twitter_secret_token";

	/**
	 * Save session.
	 *
	 * @param session the session
	 * @param context the context
	 * @return true, if successful
	 * @throws TwitterException the twitter exception
	 */
	public static boolean save(Twitter session, Context context) throws TwitterException{
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		AccessToken accestoken = session.getOAuthAccessToken();
		editor.putString(ACCESS_TOKEN, accestoken.getToken() );
		editor.putString(ACCESS_TOKEN_SECRET, accestoken.getTokenSecret());
		
		Log.e("SessionStore", "Saving session");
		
		return editor.commit();
	}

	/**
	 * Restore twitter4j.Twitter session from tokens saved in shared preferences
	 * @param context the context
	 * @return twitter4j.Twitter twitter session
	 */
	public static Twitter restore(Context context){
		Twitter session = new TwitterFactory().getInstance();
		SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		String token = savedSession.getString(ACCESS_TOKEN, null);
		String secretToken = savedSession.getString(ACCESS_TOKEN_SECRET, null);
		
		Log.e("SessionStore", "restoring session");
	    if(token != null && secretToken != null){
	    	AccessToken accestoken = new AccessToken(token, secretToken);
	    	session.setOAuthAccessToken(accestoken);
	    }else{
	    	session = null;
	    }
		
		return session;
	}
	
	/**
	 * Clear  session from shared preferences.
	 * @param context the context
	 */
	public static void clear(Context context){
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}
}
