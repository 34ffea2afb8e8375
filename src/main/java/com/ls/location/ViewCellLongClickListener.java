/*
 * Long-press handler for ViewCellActivity's list. It vibrates, loads the pressed row's cell
 * through LocationFacade.findLocation, and opens a delete dialog for that cell within the location
 * whose id came in the starting intent as "LOC_ID".
 */
package com.ls.location;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import com.ls.locker.domain.celllocation.Cell;
import com.ls.locker.facade.LocationFacade;
import com.ls.ui.SettingsItem;

final class ViewCellLongClickListener implements AdapterView.OnItemLongClickListener {
    final ViewCellActivity activity;

    ViewCellLongClickListener(ViewCellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        Vibrator vibrator;
        SettingsItem listItem;
        Cell cell;
        long locationId;

        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);

        listItem = (SettingsItem) activity.getListView().getAdapter().getItem(position);

        cell = LocationFacade.findLocation(listItem.getItemId());
        // getLong returns 0 when the extra is absent, but getExtras itself must not be null.
        locationId = activity.getIntent().getExtras().getLong("LOC_ID");
        ViewCellActivity.createDeleteDialog(activity, locationId, cell.getId()).show();
        return true;
    }
}
