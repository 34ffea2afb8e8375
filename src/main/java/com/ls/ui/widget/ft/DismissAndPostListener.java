package com.ls.ui.widget.ft;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import twitter4j.TwitterException;

/**
 * Click handler for the PIN dialog's confirm button; it hands the entered PIN to the owner to
 * finish login.
 */
final class DismissAndPostListener implements View.OnClickListener {
    private final PinDialog dialog;

    final TwitterAuthManager owner;

    DismissAndPostListener(TwitterAuthManager owner, PinDialog pinDialog) {
        this.owner = owner;
        dialog = pinDialog;
    }

    @Override
    public final void onClick(final View v) {
        // The access token is a network call, so it is asked for off the UI thread. The dialog is
        // dismissed only after login succeeds, so it stays open if saveAccessToken throws; a
        // TwitterException is printed and a short message is shown to the user.
        final String pin = dialog.getPin();
        new AsyncTask<Void, Void, TwitterException>() {

            @Override
            protected TwitterException doInBackground(Void... params) {
                try {
                    TwitterAuthManager.saveAccessToken(owner, pin);
                    return null;
                } catch (TwitterException e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(TwitterException e) {
                if (e == null) {
                    dialog.dismiss();
                    owner.onTokenSaved();
                } else {
                    e.printStackTrace();
                    Toast.makeText(v.getContext(), "Login failed", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
