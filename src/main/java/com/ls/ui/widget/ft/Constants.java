/*
 * Gathers widget action strings together with the Facebook and Twitter app credentials and OAuth
 * endpoints; TwitterClientOauth reads the Twitter consumer key and secret from here.
 */
package com.ls.ui.widget.ft;

/**
 * The Class Constants.
 */
public class Constants {
	
	public static class Widget{
		
		public static final String ISFACEBOOK = "isfacebook";
		public static final String ACTION_UPDATE = "action_update";
		public static String ACTION_WIDGET_POST_BUTTON_ = "PostButtonClicked";
		public static String ACTION_WIDGET_ENTER_POST = "EnterPostClicked";
		public static String ACTION_WIDGET_CHANGE_STATE = "EnterChangeState";
		public static String ACTION_CHANGE_STATE_FROM_FT = "ChangeState";
	}
	
	/**
	 * To access application via facebook account APP_ID and APP_SECRET
	 * required.
	 * 
	 */
	public static class Facebook {
		public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
		public static final String APP_SECRET = "YOUR_FACEBOOK_APP_SECRET";
		/**
		 * Permissions asked for when the app signs in through Facebook.
		 */
		public static final String[] PERMISSIONS = { "publish_stream" };
	}

	public static class Twitter {
		 public static final String CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
		 public static final String CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
		/**
		 * OAuth order: get a request token, send the user to authorize it, then trade it for an
		 * access token.
		 */
		public static final String REQUEST_URL = "http://api.twitter.com/oauth/request_token";
		public static final String ACCESS_URL = "http://api.twitter.com/oauth/access_token";
		public static final String AUTHORIZE_URL = "http://api.twitter.com/oauth/authorize";
	}

}
