/*
 * Gets a Twitter access token and then posts a pending message. startLogin stores the message and
 * the input field, then either uses a token saved in private preferences or fetches a request
 * token in the background. In the second case it shows a PinDialog whose enter button gets a
 * DismissAndPostListener, and opens the authorization URL with a view intent. saveAccessToken and
 * onTokenSaved complete the flow.
 */
package com.ls.ui.widget.ft;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.EditText;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;
import twitter4j.http.RequestToken;

public final class TwitterAuthManager {
	Twitter twitter;
	RequestToken requestToken;
	String pendingMessage;
	EditText input;
	Context context;

	public TwitterAuthManager(Context ctx) {
		context = ctx;

		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
	}

	/**
	 * Runs once a token is available. UpdateStatusTask posts pendingMessage.
	 */
	final void onTokenSaved() {
		new UpdateStatusTask(this).execute(new Void[0]);
	}

	// Exchanges the entered PIN for an access token and stores it
	static void saveAccessToken(TwitterAuthManager manager, String pin) throws TwitterException {
		// Needs the request token stored by startLogin's background step, so this call must come
		// after that step.
		AccessToken accessToken = manager.twitter.getOAuthAccessToken(manager.requestToken, pin);
		SharedPreferences.Editor editor = manager.context.getSharedPreferences(
				TwitterAuthManager.PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(TwitterAuthManager.KEY_TOKEN, accessToken.getToken());
		editor.putString(TwitterAuthManager.KEY_TOKEN_SECRET, accessToken.getTokenSecret());
		// commit writes synchronously, so the next loadToken sees the new pair.
		editor.commit();
	}

	public final void startLogin(String message, EditText input) {
		// Kept for UpdateStatusTask, which may run only after the PIN step.
		pendingMessage = message;
		this.input = input;

		// A saved token skips the request token, browser and PIN steps and posts straight away.
		if (loadToken(context, twitter)) {
			onTokenSaved();
		} else {
			// The request token is a network call, so it is asked for off the UI thread.
			new AsyncTask<Void, Void, RequestToken>() {

				@Override
				protected RequestToken doInBackground(Void... params) {
					try {
						return twitter.getOAuthRequestToken();
					} catch (TwitterException e) {
						e.printStackTrace();
						return null;
					}
				}

				@Override
				protected void onPostExecute(RequestToken token) {
					// A failed fetch was already logged, so no dialog appears and the pending
					// message is not posted.
					if (token == null) {
						return;
					}
					requestToken = token;

					PinDialog dialog = new PinDialog(context);
					dialog.setEnterListener(new DismissAndPostListener(TwitterAuthManager.this, dialog));
					dialog.show();

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthorizationURL()));
					context.startActivity(intent);
				}
			}.execute();
		}
	}

	private static boolean loadToken(Context context, Twitter twitter) {
		boolean hasToken = false;
		SharedPreferences prefs = context.getSharedPreferences(
				TwitterAuthManager.PREFERENCE_NAME, Context.MODE_PRIVATE);
		String token = prefs.getString(TwitterAuthManager.KEY_TOKEN, null);
		String secret = prefs.getString(TwitterAuthManager.KEY_TOKEN_SECRET, null);
		if (token != null || secret != null) {
			hasToken = true;
			twitter.setOAuthAccessToken(token, secret);
		}
		return hasToken;
	}

	/**
	 * Preferences file holding the token pair; ViewTwitter clears this whole file on log out.
	 */
	public final static String PREFERENCE_NAME = "sample_prefs";
	final static String KEY_TOKEN = "prefs.token";
	final static String KEY_TOKEN_SECRET = "prefs.secret";
}
