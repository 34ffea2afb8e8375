package com.ls.location;

import android.view.View;

/**
 * Forwards the refresh tap to access$600.
 */
final class RecordingRefreshListener implements View.OnClickListener {
    final ViewRecordingLocationActivity activity;

    RecordingRefreshListener(ViewRecordingLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same call the stop broadcast receiver makes.
        ViewRecordingLocationActivity.access$600(activity);
    }
}
