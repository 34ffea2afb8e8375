/*
 * Lists the cell towers recorded for the location named by the LOC_ID extra, one row per cell. A
 * receiver registered for the "updated" action while the screen exists lets refreshList rebuild
 * the rows from the repository. Long presses go to ViewCellLongClickListener, and
 * createDeleteDialog builds the one-entry delete menu for a chosen cell.
 */
package com.ls.location;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.locker.domain.celllocation.Cell;
import com.ls.locker.domain.celllocation.Location;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class ViewCellActivity extends ListActivity
{
    com.ls.locker.facade.LocationFacade locationRepository;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver refreshReceiver = new ViewCellUpdateReceiver(this);

    /**
     * A one-entry menu; picking it hands the location id and the cell id to
     * DeleteConfirmListener.
     */
    static AlertDialog createDeleteDialog(ViewCellActivity activity, long locationId, long cellId)
    {
        String[] items = {activity.getResources().getString(R.string.item_delete)};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.context_menu_title));
        builder.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.select_dialog_item, items),
                new DeleteConfirmListener(activity, locationId, cellId));

        return builder.create();
    }

    /**
     * Reloads the location on every call, so refreshList reflects the repository's current cells.
     * Each row's id is the cell id and its subtitle joins cid, mcc and mnc with colons, for
     * example 4021:310:260.
     */
    final List buildCellItems()
    {
        List items = new ArrayList();

        Bundle extras = this.getIntent().getExtras();
        long id = extras.getLong("LOC_ID");

        Location location = locationRepository.getLocation(id);

        for (Cell cell : (List<Cell>) location.getCells())
        {
            SettingsItem item = new SettingsItem();
            item.setItemId(cell.getId());
            item.setSubtitle(cell.getCid() + ":" + cell.getMcc() + ":" + cell.getMnc());
            items.add(item);
        }
        return items;
    }

    /**
     * Replaces the adapter's items and notifies it; without notifyDataSetChanged the list would
     * keep showing the old rows.
     */
    static void refreshList(ViewCellActivity activity)
    {
        CellListAdapter adapter = (CellListAdapter) activity.getListView().getAdapter();
        adapter.setItems(activity.buildCellItems());
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_cell);

        locationRepository = new com.ls.locker.facade.LocationFacade();

        IntentFilter filter = new IntentFilter("updated");
        registerReceiver(refreshReceiver, filter);

        Bundle extras = this.getIntent().getExtras();
        long id = extras.getLong("LOC_ID");

        String title = locationRepository.getLocation(id).getName();

        TextView textView = (TextView) this.findViewById(R.id.textSubTitle);

        textView.setText(title);

        ButtonBar bar = new ButtonBar(this);
        bar.setTitle(R.string.places, new ViewCellDoneListener(this));
        bar.addButton(R.layout.btn_action_home, new ViewCellEditListener(this));

        ListView listView = getListView();

        CellListAdapter adapter = new CellListAdapter(this.buildCellItems(), this.getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new ViewCellLongClickListener(this));
    }

    @Override
    protected void onDestroy()
    {
        // Unregisters the receiver from onCreate; Android reports a receiver still registered when
        // its activity is destroyed as leaked.
        this.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
