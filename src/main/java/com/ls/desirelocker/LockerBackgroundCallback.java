/*
 * Sets a skin-loaded drawable as the icon view's background, the layer DesireLocker tints.
 */
package com.ls.desirelocker;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ls.skincache.DrawableLoadCallback;

final class LockerBackgroundCallback extends DrawableLoadCallback {
	final DesireLocker locker;
	private final ImageView iconView;
	LockerBackgroundCallback (DesireLocker locker, ImageView v) {
		this.locker=locker;
		iconView=v;
	}
	@Override
	public final void onDrawableLoaded(String key, Drawable drawable) {
		iconView.setBackgroundDrawable(drawable);
	}
}
