/*
 * Click handler that hands the AddNewLocation activity to ButtonBar.startLocker.
 */
package com.ls.location;

import android.view.View;

final class AddLocationSaveListener implements View.OnClickListener {
    final AddNewLocation activity;

    AddLocationSaveListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ButtonBar.startLocker(activity);
    }
}
