/*
 * Sets the left preview's background to the loaded edge image, then recomputes the color so the
 * new drawable gets the tint, which needs the seek bars already set up.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;

import com.ls.skincache.DrawableLoadCallback;

final class LeftBackgroundLoader extends DrawableLoadCallback {
    final LockerSelectorActivity activity;

    LeftBackgroundLoader(LockerSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawableLoaded(String name, Drawable drawable) {
        activity.leftImage.setBackgroundDrawable(drawable);
        activity.updateColorFromSeekBars();
    }
}
