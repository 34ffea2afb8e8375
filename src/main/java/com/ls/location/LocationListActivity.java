package com.ls.location;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

import com.ls.locker.R;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.facade.LocationFacade;
import com.ls.ui.SettingsItem;
import com.ls.ui.dialog.LockerSetNameDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists every place with its trigger checkbox. A tap opens the place, a long press offers rename
 * and delete, and the add button starts a new place.
 */
public class LocationListActivity extends ListActivity
{
    LocationFacade locationRepository;

    /**
     * One row per place: the item id is the place id, the title its name, and visible its trigger.
     */
    private List buildItems()
    {
        List items = new ArrayList();

        Iterator iterator = locationRepository.getLocations().iterator();
        while (iterator.hasNext())
        {
            Location location = (Location) iterator.next();
            SettingsItem item = new SettingsItem(location.getId(), location.getName());
            item.setVisible(location.isActive());
            items.add(item);
        }
        return items;
    }

    final void refreshList()
    {
        LocationListAdapter adapter = (LocationListAdapter) getListView().getAdapter();
        adapter.setItems(buildItems());
        adapter.notifyDataSetChanged();
    }

    static void showLocation(LocationListActivity activity, long id)
    {
        Intent intent = new Intent(activity, LocationViewActivity.class);
        intent.putExtra(LocationConstants.LOCATION_ID, id);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The form reads its extras on save, so the new place goes with an undefined id.
     */
    static void startAddLocation(LocationListActivity activity)
    {
        Intent intent = new Intent(activity, AddNewLocation.class);
        intent.putExtra(LocationConstants.LOCATION_ID, LocationConstants.UNDEFINED_ID);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * The name field starts with the current name; RenameListener stores the new one.
     */
    static Dialog createRenameDialog(LocationListActivity activity, Location location)
    {
        LockerSetNameDialog dialog = new LockerSetNameDialog(activity);
        dialog.setText(R.string.rename_action);
        dialog.setEditText(location.getName());
        dialog.setLockerDialogGetNameListener(new RenameListener(activity, location));
        return dialog;
    }

    static void deleteLocation(LocationListActivity activity, long id)
    {
        activity.locationRepository.removeLocation(id);
        activity.refreshList();
    }

    /**
     * The screens opened from here change places, so the rows are reloaded; Done (123) from a
     * deeper screen closes this one too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 123)
        {
            this.finish();
        }
        else
        {
            refreshList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_location_list);
        locationRepository = new LocationFacade();

        ButtonBar bar = new ButtonBar(this);
        bar.setTitle(R.string.places, null);
        bar.addButton(R.layout.btn_action_add, new LocationListClickListener(this));

        LocationListAdapter adapter = new LocationListAdapter(buildItems(), this);
        adapter.setItemClickListener(new LocationItemClickListener(this));
        adapter.setItemLongClickListener(new ItemLongClickListener(this));
        adapter.setCheckedChangeListener(new TriggerCheckListener(this, getApplicationContext()));
        getListView().setAdapter(adapter);
    }
}
