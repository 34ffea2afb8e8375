/*
 * Applies an image delivered by the theme loader as the background of the Facebook view's message
 * EditText.
 */
package com.ls.ui.widget.ft;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.ls.skincache.DrawableLoadCallback;

final class FacebookTextBackgroundCallback extends DrawableLoadCallback {
    private final EditText editText;

    final ViewFacebook owner;

    FacebookTextBackgroundCallback(ViewFacebook owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public final void onDrawableLoaded(String s, Drawable drawable) {
        editText.setBackgroundDrawable(drawable);
    }
}
