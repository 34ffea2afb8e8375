package com.ls.ui.widget.ft;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;
import twitter4j.http.RequestToken;

/**
 * The Class TwitterClientOauth provides methods to access Twitter API
 * By OAuth way of authentication 
 */
public class TwitterClientOauth {

		/** The context. */
	private Context context;

	/** The twitter. */
	private Twitter twitter;

	/** The status. */
	private String status;

	/** The request token. */
	private RequestToken requestToken;
	
	EditText editText;

	/**
	 * Instantiates a new twitter client oauth.
	 * 
	 * @param theContext
	 *            the the context
	 */
	public TwitterClientOauth(Context theContext) {
		context = theContext;
		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(Constants.Twitter.CONSUMER_KEY,
				Constants.Twitter.CONSUMER_SECRET);
	}

	/**
	 * Update status.
	 * 
	 * @param theStatus
	 *            the the status
	 */
	public void updateStatus(String theStatus,EditText editText) {
		try {
			this.status = theStatus;
			this.editText = editText;
			doUpdateStatus(status);
		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Do update status.
	 * 
	 * @param theStatus
	 *            the the status
	 * @throws TwitterException
	 *             the twitter exception
	 */
	private void doUpdateStatus(String theStatus) throws TwitterException {
		status = theStatus;
		boolean isTokenSaved = SessionStoreOauth.restoreSession(context, twitter);
		if (isTokenSaved) {
			doUpdate();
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
					if (token == null) {
						return;
					}
					requestToken = token;
					final EnterPinDialog dialogPin = new EnterPinDialog(context);
					dialogPin.setEnterPinListener(new View.OnClickListener() {
						public void onClick(View v) {
							try {
								dialogPin.dismiss();
								updateStatusPin(dialogPin.getPin());
							} catch (TwitterException e) {
								e.printStackTrace();
							}
						}
					});
					dialogPin.show();

					Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(requestToken.getAuthorizationURL()));
					context.startActivity(intent);
				}
			}.execute();
		}
	}

	/**
	 * Update status pin.
	 * 
	 * @param pin
	 *            the pin
	 * @throws TwitterException
	 *             the twitter exception
	 */
	private void updateStatusPin(final String pin) throws TwitterException {
		// The access token is a network call, so it is asked for off the UI thread.
		new AsyncTask<Void, Void, AccessToken>() {

			@Override
			protected AccessToken doInBackground(Void... params) {
				try {
					return twitter.getOAuthAccessToken(requestToken,
							pin);
				} catch (TwitterException e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(AccessToken accessToken) {
				if (accessToken == null) {
					return;
				}
				SessionStoreOauth.saveSession(context, accessToken);

				doUpdate();
			}
		}.execute();
	}

	/**
	 * Do update.
	 */
	private void doUpdate() {
		

		new AsyncTask<Void, Void, Void>() {
			ProgressDialog dialog;
			boolean failed;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog = ProgressDialog.show(context, "", "Updating status...");
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					twitter.updateStatus(status);
				} catch (TwitterException e) {
					failed = true;
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (dialog != null) {
					dialog.dismiss();
				}
				if (failed) {
					// The text stays in the input, so the user can send it again.
					Toast.makeText(context,
							"Your status could not be updated.",
							Toast.LENGTH_SHORT).show();
					return;
				}
				
				if (editText != null) {
					editText.setText("");
				}

				Toast.makeText(context,
						"Your status was updated successfully!",
						Toast.LENGTH_SHORT).show();

			}
		}.execute();
	}

}
