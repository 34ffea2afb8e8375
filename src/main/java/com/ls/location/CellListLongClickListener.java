/*
 * Long-press handler for the cell list. It vibrates, looks up the pressed row's cell log by item
 * id and a stored location by the row title, then opens the options dialog for that cell. The
 * dialog gets the location's id and true when a location has that name, or -1 and false when none
 * does.
 */
package com.ls.location;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;

import com.ls.locker.domain.celllocation.CellLog;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.domain.celllocation.LocationManager;
import com.ls.text.ProxyRegistry;
import com.ls.ui.SettingsItem;

final class CellListLongClickListener implements AdapterView.OnItemLongClickListener {
    final CellListActivity activity;

    CellListLongClickListener(CellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Vibrator vibrator;
        SettingsItem listItem;
        long itemId;
        CellLog cellLog;
        String title;
        Location location;

        // Gives a 100 ms vibration as feedback for the long press.
        vibrator = (Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);

        listItem = (SettingsItem) this.activity.getListView().getAdapter().getItem(position);
        itemId = listItem.getItemId();
        ProxyRegistry.getInstance().getProxy("locations.proxy");
        cellLog = LocationManager.getCellLog(itemId);
        title = listItem.getTitle();
        ProxyRegistry.getInstance().getProxy("locations.proxy");
        location = LocationManager.findLocationByName(title);

        if (location == null) {
            CellListActivity.createOptionsDialog(activity, cellLog.getCellId(), -1, false).show();
        } else {
            CellListActivity.createOptionsDialog(activity, cellLog.getCellId(), location.getId(), true).show();
        }

        // Returning true consumes the long press, so no regular item click fires after it.
        return true;
    }
}
