/*
 * Sets an image delivered by the theme loader as the content image of one ImageButton in the
 * Twitter view, replacing its previous image.
 */
package com.ls.ui.widget.ft;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import com.ls.skincache.DrawableLoadCallback;

final class TwitterImageButtonCallback extends DrawableLoadCallback {
    private final ImageButton imageButton;

    final ViewTwitter owner;

    TwitterImageButtonCallback(ViewTwitter owner, ImageButton imageButton) {
        this.owner = owner;
        this.imageButton = imageButton;
    }

    @Override
    public final void onDrawableLoaded(String s, Drawable drawable) {
        // The name argument is ignored; the drawable is applied as delivered.
        imageButton.setImageDrawable(drawable);
    }
}
