/*
 * Broadcast receiver that ends the recording in ViewRecordingLocationActivity when the
 * "user.stoped" action arrives, the same call the stop button makes.
 */
package com.ls.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RecordingStopReceiver extends BroadcastReceiver {
    final ViewRecordingLocationActivity activity;

    RecordingStopReceiver(ViewRecordingLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action string is matched exactly as it is spelled.
        if (intent.getAction().contentEquals("user.stoped")) {
            ViewRecordingLocationActivity.endRecording(this.activity);
        }
    }
}
