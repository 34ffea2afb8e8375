/*
 * Listener for application shortcuts that starts the stored intent when addTarget is called. It
 * does nothing if the intent is null and logs a missing activity. The target is cleared in every
 * case, including a null intent or a failed launch.
 */
package com.ls.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;

final class StartAppAction implements ActionTargetListener {

    private final Intent intent;
    private final Activity activity;

    StartAppAction(Intent intent, Activity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public void addTarget(ActionTarget target) {
        if (intent != null) {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no reaction
                e.printStackTrace();
            }
        }
        target.clear();
    }
}
