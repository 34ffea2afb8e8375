package com.ls.ui.widget.ft;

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
    public final void onClick(View v) {
        // The dialog is dismissed only after login succeeds, so it stays open if saveAccessToken
        // throws; a TwitterException is printed and a short message is shown to the user.
        try {
            TwitterAuthManager.saveAccessToken(owner, dialog.getPin());
            dialog.dismiss();
        } catch (TwitterException e) {
            e.printStackTrace();
            Toast.makeText(v.getContext(), "Login failed", Toast.LENGTH_SHORT).show();
        }
    }
}
