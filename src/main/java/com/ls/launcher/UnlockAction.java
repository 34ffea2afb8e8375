/*
 * Listener for the unlock slot: through ActionUtils.vibrateAndFinish it vibrates briefly and
 * finishes the hosting activity without a transition animation.
 */
package com.ls.launcher;

import android.app.Activity;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;

final class UnlockAction implements ActionTargetListener {

    private final Activity activity;

    UnlockAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void addTarget(ActionTarget target) {
        ActionUtils.vibrateAndFinish(activity);
    }

}
