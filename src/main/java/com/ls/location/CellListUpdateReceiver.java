/*
 * Broadcast receiver that refreshes CellListActivity's list when an intent with the action
 * "updated" arrives.
 */
package com.ls.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CellListUpdateReceiver extends BroadcastReceiver {
    final CellListActivity activity;

    CellListUpdateReceiver(CellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // contentEquals needs the exact string, and a null action would throw here.
        if (intent.getAction().contentEquals("updated")) {
            this.activity.refreshList();
        }
    }
}
