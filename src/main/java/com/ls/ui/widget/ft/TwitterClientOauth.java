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
			requestToken = twitter.getOAuthRequestToken();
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
	}

	/**
	 * Update status pin.
	 * 
	 * @param pin
	 *            the pin
	 * @throws TwitterException
	 *             the twitter exception
	 */
	private void updateStatusPin(String pin) throws TwitterException {
		AccessToken accessToken = twitter.getOAuthAccessToken(requestToken,
				pin);
		SessionStoreOauth.saveSession(context, accessToken);

		doUpdate();
	}

	/**
	 * Do update.
	 */
	private void doUpdate() {
		

		new AsyncTask<Void, Void, Void>() {
			ProgressDialog dialog;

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
