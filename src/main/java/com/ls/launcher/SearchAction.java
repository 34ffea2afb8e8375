/*
 * Listener that opens the activity's search UI with no initial query and with global search
 * requested by the last true argument. It logs a missing search activity and then clears the
 * target.
 */
package com.ls.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;

final class SearchAction implements ActionTargetListener {

    private final Activity activity;

    SearchAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void addTarget(ActionTarget target) {
        try {
            activity.startSearch(null, false, null, true);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        target.clear();
    }

}
