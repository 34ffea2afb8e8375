/*
 * Edit-button handler that passes ViewCellActivity to ButtonBar.startLocker.
 */
package com.ls.location;

import android.view.View;

final class ViewCellEditListener implements View.OnClickListener {
    final ViewCellActivity activity;

    ViewCellEditListener(ViewCellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ButtonBar.startLocker(activity);
    }
}
