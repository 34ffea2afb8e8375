/*
 * Sets an image delivered by the theme loader as the content image of one ImageButton, replacing
 * the image it showed before.
 */
package com.ls.ui.widget.ft;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import com.ls.skincache.DrawableLoadCallback;

final class FacebookImageButtonCallback extends DrawableLoadCallback {
    private final ImageButton imageButton;

    final ViewFacebook owner;

    FacebookImageButtonCallback(ViewFacebook owner, ImageButton imageButton) {
        this.owner = owner;
        this.imageButton = imageButton;
    }

    @Override
    public final void onDrawableLoaded(String s, Drawable drawable) {
        // The image name argument is ignored, so the drawable is applied as delivered.
        imageButton.setImageDrawable(drawable);
    }
}
