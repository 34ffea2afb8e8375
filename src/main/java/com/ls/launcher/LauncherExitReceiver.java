/*
 * Broadcast receiver that finishes the launcher activity when the locker-stop action arrives,
 * unless the launcher's keepRunning flag is set.
 */
package com.ls.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LauncherExitReceiver extends BroadcastReceiver {
    final Launcher launcher;

    LauncherExitReceiver(Launcher launcher1) {
        super();
        launcher = launcher1;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().contentEquals("com.ls.locker.stop_locker")) {
            if (!launcher.keepRunning) {
                launcher.finish();
                return;
            }
        }
    }
}
