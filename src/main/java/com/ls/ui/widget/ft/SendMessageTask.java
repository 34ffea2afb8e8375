/*
 * Posts a message to the wall of the owning Facebook view off the UI thread. onPreExecute shows a
 * progress dialog and doInBackground calls ViewFacebook.postToWall. onPostExecute closes the
 * dialog, then either clears the input and finishes the activity with RESULT_OK, or shows a retry
 * toast.
 */
package com.ls.ui.widget.ft;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;

final class SendMessageTask extends AsyncTask {
    private final String message;
    private final Context context;
    private final EditText editText;

    final ViewFacebook owner;
    /**
     * Set in onPreExecute and read in onPostExecute; both run on the UI thread, one before and one
     * after the background work.
     */
    ProgressDialog progressDialog;

    SendMessageTask(ViewFacebook owner, String message, Context context, EditText editText) {
        this.owner = owner;
        this.message = message;
        this.context = context;
        this.editText = editText;
    }

    /**
     * Any exception from postToWall becomes false, which triggers the retry toast instead of a
     * crash.
     */
    private Boolean sendMessage() {
        try {
            ViewFacebook.postToWall(owner, message);
            return true;
        } catch (Exception e) {
            Log.e("TAG", "Error sending msg", e);
        }
        return false;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        return sendMessage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The result is the Boolean returned by sendMessage, which is never null, so this cast and
        // unboxing hold.
        if ((Boolean) result) {
            editText.setText("");
            progressDialog.dismiss();
            owner.showToast("Posted.." );
            // setResult comes before finish so the calling activity receives RESULT_OK.
            owner.setResult(Activity.RESULT_OK);
            owner.finish();
        } else {
            progressDialog.dismiss();
            owner.showToast("Please try again.." );
        }
    }

    @Override
    protected final void onPreExecute() {
        progressDialog = ProgressDialog.show(owner, "", "Loading..");
    }
}
