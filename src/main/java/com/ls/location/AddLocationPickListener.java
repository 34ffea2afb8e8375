package com.ls.location;

import com.ls.ui.dialog.SituationCallback;

/**
 * Ties the situation picked in the dialog to the place being edited.
 */
final class AddLocationPickListener implements SituationCallback {
    final AddNewLocation activity;

    AddLocationPickListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onSituationSelected(long situationId) {
        AddNewLocation.addSituation(activity, situationId);
    }
}
