/*
 * Puts the skin's wallpaper.png into the preview image once it is loaded. setWallpaperVisible uses
 * it when the custom wallpaper preference is on, and uses the system wallpaper otherwise.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ls.skincache.DrawableLoadCallback;

final class WallpaperPreviewLoader extends DrawableLoadCallback {
    final LockerSelectorActivity activity;
    private final ImageView view;

    WallpaperPreviewLoader(LockerSelectorActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onDrawableLoaded(String name, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
