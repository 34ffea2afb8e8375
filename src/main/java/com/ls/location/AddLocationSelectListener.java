package com.ls.location;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap calls access$1000 only when access$900 returns true.
 */
final class AddLocationSelectListener implements AdapterView.OnItemClickListener {
    final AddNewLocation activity;

    AddLocationSelectListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position and id of the tapped row are not used.
        if (AddNewLocation.access$900(activity)) {
            AddNewLocation.access$1000(activity);
        }
    }
}
