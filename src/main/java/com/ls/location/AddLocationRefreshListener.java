/*
 * Click handler that passes the tap straight to a static helper on AddNewLocation, handing it the
 * owning activity.
 */
package com.ls.location;

import android.view.View;

final class AddLocationRefreshListener implements View.OnClickListener {
    final AddNewLocation activity;

    AddLocationRefreshListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddNewLocation.access$600(activity);
    }
}
