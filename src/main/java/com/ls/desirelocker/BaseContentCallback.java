/*
 * Receives a drawable from the skin loader and shows it as the image content, not the background,
 * of the image view given at construction.
 */
package com.ls.desirelocker;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ls.skincache.DrawableLoadCallback;

final class BaseContentCallback extends DrawableLoadCallback {
	final DesireLockerBase base;
	private final ImageView contentView;
	BaseContentCallback (DesireLockerBase base, ImageView view) {
		this.base = base;
		contentView = view;			
	}
	@Override
	public final void onDrawableLoaded(String key, Drawable drawable) {
		contentView.setImageDrawable(drawable);
	}
}
