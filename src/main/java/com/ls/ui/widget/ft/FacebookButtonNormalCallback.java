/*
 * Adds the loaded image to the parent's shared StateListDrawable as the catch-all entry, then sets
 * that finished drawable as the button background.
 */
package com.ls.ui.widget.ft;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.ls.skincache.DrawableLoadCallback;

final class FacebookButtonNormalCallback extends DrawableLoadCallback {
    private final Button button;

    final FacebookButtonStateCallback parent;

    FacebookButtonNormalCallback(FacebookButtonStateCallback parent1, Button button1) {
        parent = parent1;
        button = button1;
    }

    /**
     * button.setBackgroundDrawable(stateDrawable);
     */
    @Override
    public final void onDrawableLoaded(String s, Drawable drawable) {
        // An empty state set matches every state, so it has to come after the pressed entry; the
        // first matching entry wins.
        parent.stateDrawable.addState(
                new int[0],
                drawable
        );
        button.setBackgroundDrawable(parent.stateDrawable);
    }
}
