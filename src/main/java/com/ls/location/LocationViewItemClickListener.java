/*
 * Item-click handler for LocationViewActivity that acts on the row id rather than its position.
 */
package com.ls.location;

import android.view.View;
import android.widget.AdapterView;

final class LocationViewItemClickListener implements AdapterView.OnItemClickListener {
    final LocationViewActivity activity;

    LocationViewItemClickListener(LocationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only id 1 opens the cell view and other ids are ignored. Ids beyond int range are
        // truncated by the cast.
        switch ((int) id) {
        default:
            break;
        case 1:
            LocationViewActivity.showCells(activity);
            break;
        }
    }
}
