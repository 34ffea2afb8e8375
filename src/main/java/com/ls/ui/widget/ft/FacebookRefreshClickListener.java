/*
 * Click handler that makes the owning Facebook view start its login again through requestLogin
 * whenever the refresh button is pressed.
 */
package com.ls.ui.widget.ft;

import android.view.View;
import android.widget.ImageButton;

final class FacebookRefreshClickListener implements View.OnClickListener {
    private final ImageButton button;

    final ViewFacebook owner;

    FacebookRefreshClickListener(ViewFacebook owner, ImageButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        owner.requestLogin();
    }
}
