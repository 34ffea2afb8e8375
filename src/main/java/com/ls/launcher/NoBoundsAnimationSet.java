/*
 * Animation set that reports it only alters the transformation matrix and never the view's layout
 * bounds.
 */
package com.ls.launcher;

import android.view.animation.AnimationSet;

final class NoBoundsAnimationSet extends AnimationSet {
	NoBoundsAnimationSet() {
		super(false);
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
