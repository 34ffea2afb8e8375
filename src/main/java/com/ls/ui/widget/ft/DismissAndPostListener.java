package com.ls.ui.widget.ft;

import android.view.View;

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
    public final void onClick(View v) {
        // The dialog is dismissed before login runs, so it closes even if saveAccessToken throws; a
        // TwitterException is only printed, and nothing is shown to the user.
        try {
            dialog.dismiss();
            TwitterAuthManager.saveAccessToken(owner, dialog.getPin());
        } catch (TwitterException e) {
            e.printStackTrace();
        }
    }
}
