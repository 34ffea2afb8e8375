/*
 * Applies an image delivered by the theme loader as the background of one LinearLayout in the
 * Twitter view.
 */
package com.ls.ui.widget.ft;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.ls.skincache.DrawableLoadCallback;

final class TwitterLayoutBackgroundCallback extends DrawableLoadCallback {
    private final LinearLayout layout;

    final ViewTwitter owner;

    TwitterLayoutBackgroundCallback(ViewTwitter owner, LinearLayout linearLayout) {
        this.owner = owner;
        layout = linearLayout;
    }

    @Override
    public final void onDrawableLoaded(String s, Drawable drawable) {
        // The name is not checked, so the image this callback was registered for becomes the
        // background.
        layout.setBackgroundDrawable(drawable);
    }
}
