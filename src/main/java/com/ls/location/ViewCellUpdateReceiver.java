package com.ls.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for broadcasts while the cell view is shown.
 */
final class ViewCellUpdateReceiver extends BroadcastReceiver {
    final ViewCellActivity activity;

    ViewCellUpdateReceiver(ViewCellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the exact action string "updated" refreshes the list; other actions are ignored.
        if (intent.getAction().contentEquals("updated")) {
            ViewCellActivity.refreshList(activity);
        }
    }
}
