/*
 * Receives a drawable from the skin loader and shows it as the image of the drawer handle view
 * given at construction.
 */
package com.ls.desirelocker;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ls.skincache.DrawableLoadCallback;

final class BaseHandleCallback extends DrawableLoadCallback {
	final DesireLockerBase base;
	private final ImageView handleView;
	BaseHandleCallback (DesireLockerBase base, ImageView view) {
		this.base = base;
		handleView = view;			
	}
	@Override
	public final void onDrawableLoaded(String key, Drawable drawable) {
		handleView.setImageDrawable(drawable);
	}
}
