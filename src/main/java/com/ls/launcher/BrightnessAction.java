/*
 * Listener for the brightness slot. When addTarget is called, it steps the screen brightness to
 * the next level through ActionUtils and then clears the target, leaving the activity open.
 */
package com.ls.launcher;

import android.app.Activity;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;
import com.ls.skincache.SkinManager;

final class BrightnessAction implements ActionTargetListener {

    private final Activity activity;
    private final SkinManager skinManager;

    BrightnessAction(Activity activity, SkinManager skinManager) {
        this.activity = activity;
        this.skinManager = skinManager;
    }

    @Override
    public void addTarget(ActionTarget target) {
        ActionUtils.cycleBrightness(activity, skinManager);
        target.clear();
    }

}
