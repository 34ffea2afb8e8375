/*
 * Adds the loaded image to the parent's shared StateListDrawable as the catch-all entry and then
 * sets the finished drawable as the Twitter button background.
 */
package com.ls.ui.widget.ft;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.ls.skincache.DrawableLoadCallback;

final class TwitterButtonNormalCallback extends DrawableLoadCallback {
    private final Button button;

    final TwitterButtonStateCallback parent;

    TwitterButtonNormalCallback(TwitterButtonStateCallback parent, Button button) {
        this.parent = parent;
        this.button = button;
    }

    @Override
    public final void onDrawableLoaded(String s, Drawable drawable) {
            // An empty state set matches every state, so it must follow the pressed entry; the
            // first match wins.
            parent.stateDrawable.addState(
                    new int[0],
                    drawable
            );
        button.setBackgroundDrawable(parent.stateDrawable);
    }
}
