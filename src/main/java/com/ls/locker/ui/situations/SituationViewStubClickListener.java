/*
 * Holds a SituationViewActivity yet does nothing when clicked, because its onClick body is empty.
 */
package com.ls.locker.ui.situations;

import android.view.View;

final class SituationViewStubClickListener implements View.OnClickListener {

    final SituationViewActivity activity;

    SituationViewStubClickListener(SituationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
