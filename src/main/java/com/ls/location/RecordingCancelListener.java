/*
 * Cancel-button handler that finishes ViewRecordingLocationActivity with RESULT_CANCELED. The
 * result is set first so that the caller receives it.
 */
package com.ls.location;

import android.app.Activity;
import android.view.View;

final class RecordingCancelListener implements View.OnClickListener {
    final ViewRecordingLocationActivity activity;

    RecordingCancelListener(ViewRecordingLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
