/*
 * Loads a button skin in two steps: the pressed image goes into stateDrawable, then the normal
 * image is requested with a TwitterButtonNormalCallback that completes the drawable and applies it
 * to the button.
 */
package com.ls.ui.widget.ft;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.ls.skincache.DrawableLoadCallback;

final class TwitterButtonStateCallback extends DrawableLoadCallback {
    private final Button button;

    final ViewTwitter owner;
    /**
     * Shared with the follow-up callback through its parent field, so both steps fill one
     * drawable.
     */
    final StateListDrawable stateDrawable = new StateListDrawable();

    TwitterButtonStateCallback(ViewTwitter owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onDrawableLoaded(String s, Drawable drawable) {
        stateDrawable.addState(new int[] {android.R.attr.state_pressed}, drawable);
        // Requesting the normal image only now keeps the pressed entry first.
        owner.themeLoader.loadImage(
                "ft_widget_enter_normal.png",
                new TwitterButtonNormalCallback(this, button)
        );
    }
}
