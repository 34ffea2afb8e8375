package com.ls.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;

/**
 * Opens a new plain-text message in the mail app. A missing app is logged and ignored.
 */
final class EmailAction implements ActionTargetListener {

    private final Activity activity;

    EmailAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void addTarget(ActionTarget target) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
