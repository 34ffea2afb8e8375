/*
 * Click listener whose only action is calling ViewRecordingLocationActivity.endRecording with the
 * owning activity.
 */
package com.ls.location;

import android.view.View;

/**
 * Forwards the stop tap to endRecording.
 */
final class RecordingRefreshListener implements View.OnClickListener {
    final ViewRecordingLocationActivity activity;

    RecordingRefreshListener(ViewRecordingLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewRecordingLocationActivity.endRecording(activity);
    }
}
