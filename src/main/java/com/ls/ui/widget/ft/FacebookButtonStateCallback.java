/*
 * Loads a button skin in two steps. The loaded pressed image goes into stateDrawable first. The
 * normal image is then requested with a FacebookButtonNormalCallback, which adds it and applies
 * the combined drawable to the button.
 */
package com.ls.ui.widget.ft;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.ls.skincache.DrawableLoadCallback;

final class FacebookButtonStateCallback extends DrawableLoadCallback {
    private final Button button;

    final ViewFacebook owner;
    /**
     * Shared with the follow-up callback, which reads it through its parent field, so both steps
     * add to one drawable.
     */
    final StateListDrawable stateDrawable = new StateListDrawable();

    FacebookButtonStateCallback(ViewFacebook owner, Button button1) {
        this.owner = owner;
        button = button1;
    }

    /**
     * Adds the pressed state, then loads the normal state image.
     */
    @Override
    public final void onDrawableLoaded(String s, Drawable drawable) {
        stateDrawable.addState(
                new int[]{
                        android.R.attr.state_pressed
                },
                drawable
        );
        // The normal image is requested only after the pressed entry exists, which keeps the
        // pressed state first in the list.
        owner.themeLoader.loadImage(
                "ft_widget_enter_normal.png",
                new FacebookButtonNormalCallback(this, button)
        );
    }
}
