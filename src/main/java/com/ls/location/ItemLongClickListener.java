/*
 * Handles a long press on a location row: it vibrates for 100 ms, loads the row's location, and
 * shows a two-entry dialog titled with the location name whose choice goes to
 * ActionSelectListener.
 */
package com.ls.location;

import android.os.Vibrator;
import android.view.View;

import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.facade.LocationFacade;
import com.ls.ui.SettingsItem;
import com.ls.ui.dialog.ListDialog;

import java.util.ArrayList;
import java.util.List;

final class ItemLongClickListener implements View.OnLongClickListener
{
    ItemLongClickListener(LocationListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        ((Vibrator) activity.getSystemService("vibrator")).vibrate(100);

        // The tag is the row position set by LocationListAdapter.getView; the item at that
        // position carries the stored location id.
        SettingsItem item = (SettingsItem) activity.getListView().getAdapter().getItem((Integer) view.getTag());

        LocationFacade locationRepository = activity.locationRepository;

        Location location = locationRepository.getLocation(item.getItemId());

        List<SettingsItem> items = new ArrayList();
        // Entry ids 0 and 1 must stay in step with the switch in ActionSelectListener.
        SettingsItem action1 = new SettingsItem(0, "Rename Location");
        items.add(action1);

        SettingsItem action2 = new SettingsItem(1, "Delete Location");
        items.add(action2);

        ListDialog actionsDialog = new ListDialog(activity, items);
        actionsDialog.setTitle(location.getName());
        actionsDialog.setListener(new ActionSelectListener(this, location));
        actionsDialog.show();

        // Returning true consumes the long press, so the title's normal click listener does not
        // also fire.
        return true;
    }

    final LocationListActivity activity;
}
