/*
 * Opens the detail screen for a tapped location: the clicked title's tag gives the row position,
 * the adapter item at that position gives the location id, and the location is loaded from the
 * repository before LocationListActivity.showLocation is called with its id.
 */
package com.ls.location;

import android.view.View;

import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.facade.LocationFacade;
import com.ls.ui.SettingsItem;

final class LocationItemClickListener implements View.OnClickListener
{
    LocationItemClickListener(LocationListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        SettingsItem item = (SettingsItem) activity.getListView().getAdapter().getItem((Integer) view.getTag());
        LocationFacade repository = activity.locationRepository;
        Location location = repository.getLocation(item.getItemId());

        LocationListActivity.showLocation(activity, location.getId());
    }

    final LocationListActivity activity;
}
