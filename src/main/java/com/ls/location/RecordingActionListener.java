/*
 * Click handler that passes its ViewRecordingLocationActivity to that activity's static
 * showCellList method.
 */
package com.ls.location;

import android.view.View;

/**
 * Forwards the cells button tap to showCellList.
 */
final class RecordingActionListener implements View.OnClickListener {
    final ViewRecordingLocationActivity activity;

    RecordingActionListener(ViewRecordingLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        ViewRecordingLocationActivity.showCellList(this.activity);
    }
}
