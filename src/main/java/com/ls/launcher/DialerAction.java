/*
 * Listener that opens the dialer with a bare ACTION_DIAL intent when addTarget is called. It logs
 * the exception if no activity handles the intent, and it does not clear the target.
 */
package com.ls.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;

final class DialerAction implements ActionTargetListener {

    private final Activity activity;

    DialerAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void addTarget(ActionTarget target) {

        final Intent intent = new Intent(Intent.ACTION_DIAL);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }
}
