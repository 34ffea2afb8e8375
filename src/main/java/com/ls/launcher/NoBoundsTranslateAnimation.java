/*
 * Translation that starts at offset zero on both axes and moves to the given end values, reporting
 * a matrix change but no bounds change.
 */
package com.ls.launcher;

import android.view.animation.TranslateAnimation;

final class NoBoundsTranslateAnimation extends TranslateAnimation {
    public NoBoundsTranslateAnimation(int fromXType, int toXType, float toXValue, int fromYType, int toYType, float toYValue) {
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
}
