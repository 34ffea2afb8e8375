/*
 * Listener that opens an image-capture activity when addTarget is called. If no app handles the
 * intent, the exception is only logged. Unlike StartAppAction and SearchAction, it does not call
 * clear on the target.
 */
package com.ls.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;

final class CameraAction implements ActionTargetListener {

    private final Activity activity;

    CameraAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void addTarget(ActionTarget target) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
