/*
 * Puts the loaded icon background on the selector's left probe view, then recomputes the color
 * from the seek bars so the preview matches.
 */
package com.ls.desirelocker;

import android.graphics.drawable.Drawable;

import com.ls.locker.R;
import com.ls.skincache.DrawableLoadCallback;

final class SelectorIconCallback extends DrawableLoadCallback {
	final DesireLockerSelectorActivity activity;
	SelectorIconCallback (DesireLockerSelectorActivity a) {
		activity = a;
	}
	@Override
	public final void onDrawableLoaded(String key, Drawable drawable) {
		activity.findViewById(R.id.left_image_probe).setBackgroundDrawable(drawable);
		activity.updateColorFromSeekBars ();
	}
}
