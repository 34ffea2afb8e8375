package com.ls.location;

import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.facade.LocationFacade;
import com.ls.ui.dialog.NameCallback;

/**
 * Makes a new place with the typed name and puts the cell on it. A blank name is ignored, as on
 * rename.
 */
final class CellListNameListener implements NameCallback {
    final CellListActivity activity;
    private final long cellId;

    CellListNameListener(CellListActivity activity, long cellId) {
        this.activity = activity;
        this.cellId = cellId;
    }

    @Override
    public final void onNameSet(String name) {
        if (name != null && !name.trim().equals("")) {
            Location location = new Location();
            location.setName(name);
            location.setActive(true);
            long id = LocationFacade.storeLocation(location);
            LocationFacade.addLink(id, cellId);
            this.activity.refreshList();
        }
    }
}
