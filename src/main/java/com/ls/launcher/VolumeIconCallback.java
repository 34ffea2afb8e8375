/*
 * Receives the reloaded ringer icon and passes it to ActionTargetRegistry under
 * ACTION_SET_VOLUME_PROFILE, ignoring the image name.
 */
package com.ls.launcher;

import android.graphics.drawable.Drawable;

import com.ls.lockerwidget.ActionTargetRegistry;
import com.ls.skincache.DrawableLoadCallback;

final class VolumeIconCallback extends DrawableLoadCallback {

    @Override
    public void onDrawableLoaded(String name, Drawable draw) {
        ActionTargetRegistry.notifyTargets(draw, ActionType.ACTION_SET_VOLUME_PROFILE);
    }

}
