/*
 * Delivers a skin image loaded by SkinManager directly to the single ActionTarget given at
 * construction, ignoring the image name.
 */
package com.ls.launcher;

import android.graphics.drawable.Drawable;

import com.ls.lockerwidget.ActionTarget;
import com.ls.skincache.DrawableLoadCallback;

final class ItemIconCallback extends DrawableLoadCallback {

    private final ActionTarget target;

    ItemIconCallback(ActionTarget target) {
        this.target = target;
    }

    @Override
    public void onDrawableLoaded(String name, Drawable draw) {
        target.setDrawable(draw);
    }

}
