package com.ls.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;

/**
 * Opens the messaging app on a new SMS. A missing app is logged and ignored.
 */
final class SmsAction implements ActionTargetListener {

    private final Activity activity;

    SmsAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void addTarget(ActionTarget target) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
