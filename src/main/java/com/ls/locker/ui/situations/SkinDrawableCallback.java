/*
 * Shows each loaded skin drawable in the skin activity's preview image, ignoring the uri it came
 * from.
 */
package com.ls.locker.ui.situations;

import android.graphics.drawable.Drawable;

import com.ls.skincache.DrawableLoadCallback;

final class SkinDrawableCallback extends DrawableLoadCallback {

	final SituationManualSkinActivity activity;

	SkinDrawableCallback(SituationManualSkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDrawableLoaded(String uri, Drawable drawable) {
		activity.previewImage.setImageDrawable(drawable);
	}
}
