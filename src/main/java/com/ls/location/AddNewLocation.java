package com.ls.location;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TimePicker;

import com.ls.locker.R;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.domain.celllocation.LocationManager;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;
import com.ls.locker.facade.LocationFacade;
import com.ls.locker.facade.SituationFacade;
import com.ls.ui.SettingsItem;
import com.ls.ui.dialog.ListDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Form for a new place, or with mode 1121 for the place in LOC_ID: its name and the situations
 * tied to it (the first one is the place's default). A new place can be recorded at once for the
 * time set on the picker.
 */
public class AddNewLocation extends ListActivity
{
    private Location location;
    private List<SettingsItem> items = new ArrayList<SettingsItem>();
    private EditLocationAdapter adapter;

    /**
     * A tied situation is a row with a delete button and no checkbox.
     */
    private static SettingsItem createSituationItem(Situation situation)
    {
        SettingsItem item = new SettingsItem(situation.getId(), situation.getName());
        item.setLayoutMode(EditLocationAdapter.VIEW_TYPE_VIEW_SITUATION_NO_CHECKBOX);
        return item;
    }

    final void removeItem(long situationId)
    {
        Iterator<SettingsItem> iterator = items.iterator();
        while (iterator.hasNext())
        {
            SettingsItem item = iterator.next();
            if (item.getItemId() == situationId)
            {
                iterator.remove();
            }
        }
    }

    final void refreshList()
    {
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks before a situation is taken off the place.
     */
    static Dialog createRemoveDialog(AddNewLocation activity, SettingsItem situation)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.delete);
        builder.setMessage(situation.getTitle());
        builder.setPositiveButton(R.string.yes, new AddLocationConfirmListener(activity, situation));
        builder.setNegativeButton(R.string.no, new AddLocationNoOpListener(activity));
        return builder.create();
    }

    /**
     * The ids of the situation rows, in list order.
     */
    private List buildSituationIds()
    {
        List situationIds = new ArrayList();
        for (SettingsItem item : items)
        {
            if (item.getLayoutMode() != EditLocationAdapter.VIEW_TYPE_BUTTON)
            {
                situationIds.add(Long.valueOf(item.getItemId()));
            }
        }
        return situationIds;
    }

    /**
     * The situations that are not tied to the place yet; an empty list when all are.
     */
    private List<SettingsItem> buildFreeSituations()
    {
        List tiedIds = buildSituationIds();
        List<SettingsItem> free = new ArrayList<SettingsItem>();
        for (Situation situation : (List<Situation>) new SituationFacade().getSituations())
        {
            if (!tiedIds.contains(Long.valueOf(situation.getId())))
            {
                free.add(new SettingsItem(situation.getId(), situation.getName()));
            }
        }
        return free;
    }

    static boolean canAddSituation(AddNewLocation activity)
    {
        return !activity.buildFreeSituations().isEmpty();
    }

    static void pickSituation(AddNewLocation activity)
    {
        ListDialog dialog = new ListDialog(activity, activity.buildFreeSituations());
        dialog.setTitleResId(R.string.situations);
        dialog.setListener(new AddLocationPickListener(activity));
        dialog.show();
    }

    /**
     * Adds the situation above the add row.
     */
    static void addSituation(AddNewLocation activity, long situationId)
    {
        Situation situation = new SituationFacade().getSituation(situationId);
        activity.items.add(activity.items.size() - 1, createSituationItem(situation));
        activity.refreshList();
    }

    /**
     * Stores the name and the tied situations and closes the form. An empty or blank name is
     * refused, as on rename, and the form stays. Returns the place id, or UNDEFINED_ID when
     * nothing was stored.
     */
    private long store(String title, Location location)
    {
        if (title.trim().equals(""))
        {
            return LocationConstants.UNDEFINED_ID;
        }
        location.setName(title);
        long id = LocationFacade.storeLocation(location);

        LocationManager.setSituations(id, buildSituationIds());
        SituationBroadcastReceiver.notifyChanged(this, false);

        setResult(RESULT_OK);
        finish();
        return id;
    }

    /**
     * Saves a new place; with the box checked, LocationService then records it for the picked
     * hours and minutes.
     */
    static void saveLocation(AddNewLocation activity, View view, String title, Location location, CheckBox checkBox,
            TimePicker timePicker)
    {
        long id = activity.store(title, location);
        if (id != LocationConstants.UNDEFINED_ID && checkBox.isChecked())
        {
            Intent intent = new Intent("action.start.record");
            intent.putExtra("id", id);
            intent.putExtra("hour", timePicker.getCurrentHour().intValue());
            intent.putExtra("minute", timePicker.getCurrentMinute().intValue());
            activity.sendBroadcast(intent);
        }
    }

    static void updateLocation(AddNewLocation activity, String title)
    {
        activity.store(title, activity.location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_add_location);

        Bundle extras = getIntent().getExtras();
        EditText nameText = (EditText) findViewById(R.id.editTextName);
        CheckBox recordBox = (CheckBox) findViewById(R.id.chk_record);

        if (extras.getInt("mode") == 1121)
        {
            location = LocationFacade.getLocation(extras.getLong(LocationConstants.LOCATION_ID));
            nameText.setText(location.getName());
            for (Situation situation : (List<Situation>) LocationFacade.getSituations(location.getId()))
            {
                items.add(createSituationItem(situation));
            }
            // An existing place is recorded from its own screen, not from here.
            recordBox.setVisibility(View.GONE);
        }
        else
        {
            location = new Location();
            location.setActive(true);
        }
        SettingsItem addItem = new SettingsItem(LocationConstants.UNDEFINED_ID, getString(R.string.add_new_situation));
        addItem.setLayoutMode(EditLocationAdapter.VIEW_TYPE_BUTTON);
        items.add(addItem);

        ButtonBar bar = new ButtonBar(this);
        bar.setTitle(R.string.places, new AddLocationDoneListener(this));
        bar.addButton(R.layout.btn_action_home, new AddLocationSaveListener(this));

        adapter = new EditLocationAdapter(this, items);
        adapter.setRemoveListener(new AddLocationItemClickListener(this));
        getListView().setAdapter(adapter);
        getListView().setOnItemClickListener(new AddLocationSelectListener(this));

        Button saveButton = (Button) findViewById(R.id.btn_save);
        TimePicker timePicker = (TimePicker) findViewById(R.id.time_picker);
        // The picker gives the recording time, one hour to begin with.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(1);
        timePicker.setCurrentMinute(0);
        timePicker.setOnTimeChangedListener(new TimeChangedListener(this, saveButton));
        recordBox.setOnCheckedChangeListener(new ReminderToggleListener(this, saveButton));

        saveButton.setOnClickListener(new AddLocationSaveButtonListener(this, nameText, location, recordBox, timePicker));
        findViewById(R.id.btn_cancel).setOnClickListener(new AddLocationCancelListener(this));
    }
}
