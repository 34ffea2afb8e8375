/*
 * Sets each loaded skin drawable as the background of the given view, whatever name it was loaded
 * under.
 */
package com.ls.launcher;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ls.skincache.DrawableLoadCallback;

/**
 * Puts the skin's wallpaper behind the lock screen.
 */
final class WallpaperCallback extends DrawableLoadCallback {

	private final View view;

	WallpaperCallback(View view) {
		this.view = view;
	}

	@Override
	public final void onDrawableLoaded(String name, Drawable drawable) {
		view.setBackgroundDrawable(drawable);
	}
}
