/*
 * Keeps a SituationViewActivity reference but ignores every click, since onClick has an empty
 * body.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class SituationViewPlaceholderClickListener implements View.OnClickListener {

    final SituationViewActivity activity;

    SituationViewPlaceholderClickListener(SituationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
