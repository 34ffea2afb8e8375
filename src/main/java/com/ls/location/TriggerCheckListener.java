/*
 * Handles a location row's checkbox: it finds the row's item through the position tag, copies the
 * new state into the item and into the stored location's active flag, saves the location, notifies
 * SituationBroadcastReceiver and shows a short toast.
 */
package com.ls.location;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;
import com.ls.locker.facade.LocationFacade;
import com.ls.ui.SettingsItem;

final class TriggerCheckListener implements CompoundButton.OnCheckedChangeListener
{
    TriggerCheckListener(LocationListActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        SettingsItem item = (SettingsItem) activity.getListView().getAdapter().getItem((Integer) button.getTag());

        // Keeps the item in step with the checkbox, because LocationListAdapter.getView restores
        // the checkbox from isVisible on every redraw.
        item.setVisible(isChecked);

        LocationFacade repository = activity.locationRepository;

        Location location = repository.getLocation(item.getItemId());
        location.setActive(isChecked);

        LocationFacade location2 = activity.locationRepository;
        location2.storeLocation(location);

        // Runs only after storeLocation returns, so the notification follows the saved change.
        SituationBroadcastReceiver.notifyChanged(context, false);

        if (isChecked)
        {
            Toast.makeText(activity.getApplicationContext(), "Trigger enabled...", Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(activity.getApplicationContext(), "Trigger disabled...", Toast.LENGTH_SHORT).show();
        }


    }

    final LocationListActivity activity;
    private final Context context;
}
