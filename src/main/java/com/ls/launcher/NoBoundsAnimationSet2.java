/*
 * Animation set whose children keep their own interpolators. It reports a change to the
 * transformation matrix only, never to view bounds.
 */
package com.ls.launcher;

import android.view.animation.AnimationSet;

final class NoBoundsAnimationSet2 extends AnimationSet {
    NoBoundsAnimationSet2() {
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
}
