package com.ls.location;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row tap opens the situation picker, unless every situation is tied to the place already.
 */
final class AddLocationSelectListener implements AdapterView.OnItemClickListener {
    final AddNewLocation activity;

    AddLocationSelectListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position and id of the tapped row are not used.
        if (AddNewLocation.canAddSituation(activity)) {
            AddNewLocation.pickSituation(activity);
        }
    }
}
