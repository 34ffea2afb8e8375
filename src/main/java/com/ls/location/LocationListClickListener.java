/*
 * Starts the add-location flow from the location list by calling
 * LocationListActivity.startAddLocation with the activity it was built with.
 */
package com.ls.location;

import android.view.View;

final class LocationListClickListener implements View.OnClickListener
{
    final LocationListActivity activity;

    LocationListClickListener(LocationListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        LocationListActivity.startAddLocation(activity);

    }
}
