/*
 * Posts owner.pendingMessage as a Twitter status off the UI thread. onPreExecute shows a progress
 * dialog on owner.context, and updateStatus records any TwitterException in failed. onPostExecute
 * closes the dialog and then shows either a failure toast, or clears the input and shows a success
 * toast.
 */
package com.ls.ui.widget.ft;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import twitter4j.TwitterException;

final class UpdateStatusTask extends AsyncTask {

    ProgressDialog progressDialog;

    /**
     * Written by the background step and read in onPostExecute; it starts false and is never
     * reset, which fits because an AsyncTask instance can only be executed once.
     */
    boolean failed;

    final TwitterAuthManager owner;

    UpdateStatusTask(TwitterAuthManager owner) {
        this.owner = owner;
    }

    /**
     * Any TwitterException is caught here, so the result is always null; a failed post is recorded
     * in failed so onPostExecute can keep the input and report it.
     */
    private Void updateStatus() {
        try {
            owner.twitter.updateStatus(owner.pendingMessage);
        } catch (TwitterException e) {
            e.printStackTrace();
            failed = true;
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return updateStatus();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        if (progressDialog != null)
            progressDialog.dismiss();
        if (failed) {
            Toast.makeText(owner.context,
                    "Your status could not be updated.",
                    Toast.LENGTH_SHORT
            ).show();
            // Returning here skips clearing the input, so the typed text stays for another try.
            return;
        }
        // Clearing is skipped when the owner has no input field; the success toast still shows.
        if (owner.input != null) {
            owner.input.setText("");
        }
        Toast.makeText(owner.context,
                "Your status was updated successfully!",
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(
                owner.context,
                "",
                "Updating status..."
        );
    }
}
