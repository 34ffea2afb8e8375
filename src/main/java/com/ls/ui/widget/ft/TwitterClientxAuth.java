package com.ls.ui.widget.ft;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;
import twitter4j.http.AccessToken;

/**
 * The Class TwitterClientxAuth provides methods to access Twitter API
 * by xAuth way of authentication 
 */
public class TwitterClientxAuth {

	/** The configuration. */
	private Configuration configuration;

	/** The context. */
	private Context context;

	/**
	 * Instantiates a new twitter client xauth.
	 *
	 * @param theContext the the context
	 * @param theConsumerKey the the consumer key
	 * @param theConsumerSecretKey the the consumer secret key
	 */
	public TwitterClientxAuth(Context theContext, String theConsumerKey,
			String theConsumerSecretKey) {
		context = theContext;

		System.setProperty("twitter4j.oauth.consumerKey", theConsumerKey);
		System.setProperty("twitter4j.oauth.consumerSecret",
				theConsumerSecretKey);

		// create a configuration for twitter access
		ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();
		configurationBuilder.setOAuthConsumerKey(theConsumerKey);
		configurationBuilder.setOAuthConsumerSecret(theConsumerSecretKey);

		configuration = configurationBuilder.build();
	}

	/**
	 * Share message (status) on twitter
	 *
	 * @param theStatus the the status
	 */
	public void shareMessage(String theStatus) {
		status = theStatus;
		try {
			shareMessage();
		} catch (TwitterException e) {
			Log.e("TwitterClient", "Exception:" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Send tweet (status) to twitter
	 *
	 * @throws TwitterException the twitter exception
	 */
	private void shareMessage() throws TwitterException {
		twitter = SessionStoreXAuth.restore(context);

		if (twitter != null) {
			doShareMessage();
		} else {
			LoginTwitterDialog loginDialog = new LoginTwitterDialog(context);
			setTwitterDialogOnClickListener(loginDialog);
			loginDialog.show();
		}

	}

	/**
	 * Sets the twitter dialog on click listener.
	 *
	 * @param theDialog the the dialog
	 */
	private void setTwitterDialogOnClickListener(
			final LoginTwitterDialog theDialog) {
		theDialog.setLoginClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				doLogIn(theDialog);
			}
		});
	}

	/**
	 *  login to twitter via Xauth way using login id and Password.
	 * @param theDialog the the dialog
	 */
	private void doLogIn(final LoginTwitterDialog theDialog) {
		String login = theDialog.getLogin();
		String password = theDialog.getPassword();

		twitter = new TwitterFactory(configuration).getInstance(login, password);
		final Twitter loginTwitter = twitter;
		new AsyncTask<Void, Void, AccessToken>() {
			private TwitterException error;

			@Override
			protected AccessToken doInBackground(Void... params) {
				try {
					return loginTwitter.getOAuthAccessToken();
				} catch (TwitterException e) {
					error = e;
					return null;
				}
			}

			@Override
			protected void onPostExecute(AccessToken accestoken) {
				onLogInResult(theDialog, accestoken, error);
			}
		}.execute();
	}

	/**
	 * Handles the result of the login request on the UI thread.
	 */
	private void onLogInResult(LoginTwitterDialog theDialog,
			AccessToken accestoken, TwitterException error) {
		try {
			if (error != null) {
				throw error;
			}
			String accessToken = accestoken.getToken();
			String accessSecretToken = accestoken.getTokenSecret();

			if (accessToken != null && accessSecretToken != null) {
				doShareMessage();
				SessionStoreXAuth.save(twitter, context);
			} else {
				Toast.makeText(context, "Wrong credentials Id",
						Toast.LENGTH_LONG).show();
			}

			theDialog.dismiss();

		} catch (TwitterException e) {
			Toast.makeText(context, "Wrong credentials Id", Toast.LENGTH_LONG)
					.show();
			e.printStackTrace();
		}

	}

	/** The status. */
	private String status;

	/** The twitter. */
	private Twitter twitter;

	/**
	 * Do share message on twitter.
	 */

	private void doShareMessage() {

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
					Toast.makeText(context,
							"Your status could not be updated.",
							Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(context,
						"Your status was updated successfully!",
						Toast.LENGTH_SHORT).show();

			}
		}.execute();
	}
}
