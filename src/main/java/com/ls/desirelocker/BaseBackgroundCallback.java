/*
 * Receives a drawable from the skin loader and sets it as the background of the view given at
 * construction, whatever the key.
 */
package com.ls.desirelocker;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ls.skincache.DrawableLoadCallback;

final class BaseBackgroundCallback extends DrawableLoadCallback {
	final DesireLockerBase base;
	private final View background;
	BaseBackgroundCallback (DesireLockerBase base, View v) {
		this.base = base;
		background = v;
	}
	@Override
	public final void onDrawableLoaded(String key, Drawable drawable) {
		background.setBackgroundDrawable(drawable);
	}
}
