/*
 * Puts the loaded nine-patch onto the double locker's background image. It then reapplies the
 * tint, because the color filter lives on the drawable and a new drawable has none.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;

import com.ls.skincache.DrawableLoadCallback;

final class DoubleLockerBackgroundCallback extends DrawableLoadCallback {
    final DoubleLockerLayout layout;

    DoubleLockerBackgroundCallback(DoubleLockerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onDrawableLoaded(String name, Drawable drawable) {
        layout.background.setBackgroundDrawable(drawable);
        layout.applyTint();
    }
}
