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
        // 0 chooses access$900 for the location. Any other id is linked to the location, then the
        // list is refreshed.
        if (situationId == 0) {
            CellListActivity.access$900(activity, this.locationId);
        } else {
            LocationFacade.addLink(situationId, this.locationId);
            this.activity.refreshList();
        }
    }
}
