/*
 * Reacts to the choice made in a location's long-press dialog: choice 0 opens a rename dialog and
 * choice 1 deletes the location, both through static helpers on LocationListActivity.
 */
package com.ls.location;

import android.app.Dialog;

import com.ls.locker.domain.celllocation.Location;
import com.ls.ui.dialog.SituationCallback;

final class ActionSelectListener implements SituationCallback
{
    final ItemLongClickListener parent;
    private final Location location;

    ActionSelectListener(ItemLongClickListener parent, Location location)
    {
        this.parent = parent;
        this.location = location;
    }


    @Override
    public final void onSituationSelected(long choice)
    {
        // Cases 0 and 1 match the item ids ItemLongClickListener gives its two dialog entries; any
        // other value does nothing.
        switch ((int) choice)
        {
            case 0:
            {
                Dialog nameDialog = LocationListActivity.createRenameDialog(parent.activity, location);

                nameDialog.show();

                break;
            }
            case 1:
            {
                LocationListActivity.deleteLocation(parent.activity, location.getId());
                break;
            }
            default:
            {
                break;
            }
        }
    }
}
