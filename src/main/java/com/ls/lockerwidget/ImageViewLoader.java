/*
 * Puts a drawable loaded from the skin into the image view it wraps; it is used for the action
 * icons of the selector previews.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ls.skincache.DrawableLoadCallback;

final class ImageViewLoader extends DrawableLoadCallback {
    private final ImageView imageView;

    ImageViewLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onDrawableLoaded(String name, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
