package com.ls.location;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.ls.locker.R;
import com.ls.locker.domain.celllocation.Cell;
import com.ls.locker.domain.celllocation.CellLog;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.domain.celllocation.LocationManager;
import com.ls.locker.facade.LocationFacade;
import com.ls.ui.SettingsItem;
import com.ls.ui.dialog.ListDialog;
import com.ls.ui.dialog.LockerSetNameDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The last cells the phone has seen, newest first, each with the place it belongs to. A long press
 * takes a cell off its place, or puts it on a place, new or existing.
 */
public class CellListActivity extends ListActivity
{
    private BroadcastReceiver updateReceiver = new CellListUpdateReceiver(this);

    /**
     * One row per sighting: the item id is the log id, the title the place name (null for none),
     * the subtitle the cell as cid:mcc:mnc and the summary the time it was seen.
     */
    private static List buildItems()
    {
        List items = new ArrayList();
        DateFormat format = DateFormat.getTimeInstance();

        Iterator iterator = LocationManager.getRecentCellLogs().iterator();
        while (iterator.hasNext())
        {
            CellLog log = (CellLog) iterator.next();
            Cell cell = LocationManager.getCell(log.getCellId());

            SettingsItem item = new SettingsItem(log.getId(), log.getLabel());
            item.setSubtitle(cell.getCid() + ":" + cell.getMcc() + ":" + cell.getMnc());
            item.setSummary(format.format(new Date(log.getTimestamp())));
            items.add(item);
        }
        return items;
    }

    final void refreshList()
    {
        CellListAdapter adapter = (CellListAdapter) getListView().getAdapter();
        adapter.setItems(buildItems());
        adapter.notifyDataSetChanged();
    }

    /**
     * The places to put the cell on, after a first row (id 0) that makes a new place for it.
     */
    static Dialog createLocationDialog(CellListActivity activity, long cellId)
    {
        List items = new ArrayList();
        items.add(new SettingsItem(0, activity.getString(R.string.new_place)));
        Iterator iterator = LocationFacade.getLocations().iterator();
        while (iterator.hasNext())
        {
            Location location = (Location) iterator.next();
            items.add(new SettingsItem(location.getId(), location.getName()));
        }

        ListDialog dialog = new ListDialog(activity, items);
        dialog.setTitleResId(R.string.places);
        dialog.setListener(new CellListDeleteCallback(activity, cellId));
        return dialog;
    }

    /**
     * One choice: a cell found on a place can be taken off it; any other cell can be put on one.
     */
    static Dialog createOptionsDialog(CellListActivity activity, long cellId, long locationId, boolean found)
    {
        List items = new ArrayList();
        items.add(new SettingsItem(0, activity.getString(found ? R.string.remove_from_place : R.string.add_to_place)));

        ListDialog dialog = new ListDialog(activity, items);
        dialog.setTitleResId(R.string.context_menu_title);
        dialog.setListener(new CellListDialogCallback(activity, found, locationId, cellId));
        return dialog;
    }

    /**
     * Asks for the name of a new place that gets the cell.
     */
    static void createLocation(CellListActivity activity, long cellId)
    {
        LockerSetNameDialog dialog = new LockerSetNameDialog(activity);
        dialog.setText(R.string.new_place);
        dialog.setLockerDialogGetNameListener(new CellListNameListener(activity, cellId));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_location_list);

        ButtonBar bar = new ButtonBar(this);
        bar.setTitle(R.string.places, new CellListDoneListener(this));
        bar.addButton(R.layout.btn_action_home, new CellListAddListener(this));

        // Released in onDestroy.
        registerReceiver(updateReceiver, new IntentFilter("updated"));

        getListView().setAdapter(new CellListAdapter(buildItems(), this));
        getListView().setOnItemLongClickListener(new CellListLongClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
