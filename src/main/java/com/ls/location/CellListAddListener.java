/*
 * Add-button handler on CellListActivity that calls ButtonBar.startLocker with the activity.
 */
package com.ls.location;

import android.view.View;

final class CellListAddListener implements View.OnClickListener {
    final CellListActivity activity;

    CellListAddListener(CellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ButtonBar.startLocker(activity);
    }
}
