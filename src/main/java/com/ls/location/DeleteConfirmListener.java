/*
 * Handles the list choice in ViewCellActivity's delete dialog, acting on the location and cell ids
 * fixed at construction.
 */
package com.ls.location;

import android.content.DialogInterface;

import com.ls.locker.facade.LocationFacade;

/**
 * Dialog handler that removes the cell from the location, then refreshes the list.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final long locationId;
    private final long cellId;
    final ViewCellActivity activity;

    DeleteConfirmListener(ViewCellActivity activity, long locationId, long cellId) {
        this.activity = activity;
        this.locationId = locationId;
        this.cellId = cellId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        default:
            break;
        // Only the first entry (index 0) unlinks the cell and refreshes the list. Any other index
        // or button constant does nothing.
        case 0:
            LocationFacade.removeLink(this.locationId, cellId);
            ViewCellActivity.refreshList(activity);
            break;
        }
    }
}
