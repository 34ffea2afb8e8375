/*
 * Applies a name from the rename dialog to the location, stores it and refreshes the location
 * list.
 */
package com.ls.location;

import com.ls.locker.domain.celllocation.Location;
import com.ls.ui.dialog.NameCallback;

final class RenameListener implements NameCallback
{
    final LocationListActivity activity;
    private final Location location;

    RenameListener(LocationListActivity activity, Location location)
    {
        this.activity = activity;
        this.location = location;
    }


    @Override
    public final void onNameSet(String text)
    {
        // Null, empty or whitespace-only input is ignored; other input is stored as typed,
        // surrounding spaces included.
        if (text != null && !text.trim().equals(""))
        {
            location.setName(text);

            com.ls.locker.facade.LocationFacade repository = activity.locationRepository;
            repository.storeLocation(location);

            activity.refreshList();
        }
    }
}
