/*
 * Answers a choice in a situation dialog opened from CellListActivity, where the create flag fixed
 * at construction decides the action. When create is true, it unlinks the cell from the stored
 * location and refreshes the list. When it is false, it opens the activity's location dialog for
 * the cell instead.
 */
package com.ls.location;

import com.ls.locker.facade.LocationFacade;
import com.ls.ui.dialog.SituationCallback;

final class CellListDialogCallback implements SituationCallback {
    private final boolean create;
    private final long locationId;
    private final long cellId;
    final CellListActivity activity;

    CellListDialogCallback(CellListActivity activity, boolean create, long locationId, long cellId) {
        this.activity = activity;
        this.create = create;
        this.locationId = locationId;
        this.cellId = cellId;
    }

    @Override
    public final void onSituationSelected(long situationId) {
        if (create) {
            // Takes the cell off the stored location, then refreshes so the change shows.
            LocationFacade.removeLink(locationId, cellId);
            this.activity.refreshList();
        } else {
            CellListActivity.createLocationDialog(activity, cellId).show();
        }
    }
}
