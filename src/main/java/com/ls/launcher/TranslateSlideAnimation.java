/*
 * Translation whose start offsets are always 0, so it slides from the view's current position to
 * the given targets without affecting layout bounds.
 */
package com.ls.launcher;

import android.view.animation.TranslateAnimation;

final class TranslateSlideAnimation extends TranslateAnimation {
	public TranslateSlideAnimation(int fromXType, int toXType, float toXValue, int fromYType, int toYType,
			float toYValue) {
		super(fromXType, 0f, toXType, toXValue, fromYType, 0f, toYType, toYValue);

	}

	@Override
	public final boolean willChangeBounds() {
		return false;
	}

	@Override
	public final boolean willChangeTransformationMatrix() {
		return true;
	}
};
