package com.ls.location;

import com.ls.locker.facade.LocationFacade;
import com.ls.ui.dialog.SituationCallback;

/**
 * Result of the situation dialog for one location.
 */
final class CellListDeleteCallback implements SituationCallback {
    private final long locationId;
    final CellListActivity activity;

    CellListDeleteCallback(CellListActivity activity, long locationId) {
        this.activity = activity;
        this.locationId = locationId;
    }

    @Override
    public final void onSituationSelected(long situationId) {
        // 0 makes a new place for the cell. Any other id is a place that the cell is linked to, then
        // the list is refreshed.
        if (situationId == 0) {
            CellListActivity.createLocation(activity, this.locationId);
        } else {
            LocationFacade.addLink(situationId, this.locationId);
            this.activity.refreshList();
        }
    }
}
