/*
 * Shows one location: a fixed "View Cell Towers" entry followed by one row per situation linked to
 * the location, found through the LOC_ID extra of the starting intent. The options menu edits or
 * deletes the location; an edit result rebuilds the rows and sets the changed flag, which makes
 * Back return RESULT_OK. A result code of 123 from a child is passed on to this screen's caller
 * and closes this screen, so a chain of screens can close together.
 */
package com.ls.location;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.TimeRangeVO;
import com.ls.locker.domain.settings.GpsState;
import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.facade.LocationFacade;
import com.ls.locker.facade.SituationFacade;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationViewActivity extends ListActivity
{
    private SituationFacade situationRepository;
    private LocationFacade locationRepository;

    /**
     * Set when the edit screen returns a result; read only by onBackPressed.
     */
    private boolean changed;


    /**
     * Newline-joins the non-null lines with no trailing newline; ["a", null, "b"] gives "a\nb" and
     * an empty list gives "".
     */
    private static String joinLines(List<String> lines)
    {
        StringBuilder builder = new StringBuilder("");

        for (String str : lines)
        {
            if (str != null)
            {
                builder.append(str + "\n");
            }
        }

        if (builder.length() > 0)
        {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    private List buildItems()
    {
        List items = new ArrayList<com.ls.ui.SettingsItem>();

        Bundle extras = this.getIntent().getExtras();
        // Every start of this screen must supply extras; getLong returns 0 when LOC_ID is absent.
        long id = extras.getLong("LOC_ID");

        SettingsItem item = new SettingsItem();
        // Id 1 with layout mode 0 marks the cell-tower entry; situation rows use mode 1 and their
        // own situation id.
        item.setItemId(1);
        item.setLayoutMode(0);
        item.setTitle("View Cell Towers");
        item.setSubtitle(null);
        items.add(item);

        for (Situation st : (List<Situation>) locationRepository.getSituations(id))
        {
            if (st != null)
            {
                long situationId = st.getId();
                String title = st.getName();
                // Hint, description and tag hold the display strings of the situation's
                // brightness, ringer volume and timeout settings.
                String hint = getResources().getString(st.getBrightness().getTitleRes());
                String description = getResources().getString(st.getRingerVolume().getTitleRes());
                String tag = getResources().getString(st.getTimeout().getTitleRes());
                boolean isChecked = st.isActive();
                // The selectable and visible flags carry the wifi and GPS states, not list
                // selection or visibility.
                boolean isSelectable = st.getWifi() == WifiState.WIFI_ON;

                boolean isVisible = st.getGps() == GpsState.GPS_ON;


                String actionText = joinSituationNames(situationId);
                List<String> footer = loadTimeRanges(situationId);

                item = new SettingsItem();
                item.setItemId(situationId);
                item.setLayoutMode(1);
                item.setTitle(title);
                item.setChecked(isChecked);
                item.setSelectable(isSelectable);
                item.setVisible(isVisible);
                item.setHint(hint);
                item.setDescription(description);
                item.setTag(tag);
                item.setActionText(actionText);
                item.setFooter(joinLines(footer));
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Turns the situation's time ranges into strings with TimeRangeVO.toString, skipping null
     * entries, through a new SituationFacade rather than the activity's field.
     */
    private static List loadTimeRanges(long situationId)
    {
        List<String> items = new ArrayList<String>();
        Iterator<TimeRangeVO> iterator = new SituationFacade().getTimeRanges(situationId).iterator();

        while (iterator.hasNext())
        {
            TimeRangeVO vo = iterator.next();

            if (vo != null)
            {
                items.add(vo.toString());
            }
        }

        return items;
    }

    /**
     * Opens the cell list for the same LOC_ID with request code 1; onActivityResult acts on that
     * child only when it returns 123.
     */
    static void showCells(LocationViewActivity activity)
    {
        Bundle extras = activity.getIntent().getExtras();
        long id = extras.getLong("LOC_ID");

        Intent intent = new Intent(activity, ViewCellActivity.class);
        intent.putExtra("LOC_ID", id);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Joins day names with ", ": count advances only until it reaches last, so for ["Mon", "Tue",
     * "Wed"] last is 2, separators follow the first two names and the result is "Mon, Tue, Wed";
     * an empty list gives "".
     */
    private static String joinSituationNames(long situationId)
    {
        List<String> dayNames = new SituationFacade().getDayNames(situationId);

        int size = dayNames.size();
        int last = size - 1;
        int count = 0;

        StringBuilder buffer = new StringBuilder();

        for (Iterator<String> iterator = dayNames.iterator(); iterator.hasNext(); )
        {
            buffer.append(iterator.next());
            if (count != last)
            {
                buffer.append(", ");
                count++;
            }
        }

        return buffer.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child, which is what Back returns by default, leaves the screen unchanged.
        if (resultCode != RESULT_CANCELED)
        {
            if (resultCode == 123)
            {
                this.setResult(123);
                this.finish();
            }
            else if (requestCode == 0)
            {
                // Request code 0 is the edit started from the options menu; its result rebuilds
                // the rows and marks the screen changed.
                changed = true;
                ListView listView = getListView();
                SituationListAdapter adapter = (SituationListAdapter) listView.getAdapter();
                List items = buildItems();
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onBackPressed()
    {
        if (changed)
        {
            // After an edit the caller gets RESULT_OK; without one the default Back handling
            // returns RESULT_CANCELED.
            this.setResult(RESULT_OK);
            this.finish();
        }
        else
        {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_location_from_list_activity);
        locationRepository = new LocationFacade();
        situationRepository = new SituationFacade();

        Bundle extras = this.getIntent().getExtras();
        long id = extras.getLong("LOC_ID");

        Location location = locationRepository.getLocation(id);

        //Set List title
        TextView textView = (TextView) findViewById(R.id.textSubTitle);
        textView.setText(location.getName());

        ButtonBar buttonBar = new ButtonBar(this);
        buttonBar.setTitle(R.string.places, new DoneClickListener(this));
        buttonBar.addButton(R.layout.btn_action_home, new HomeClickListener(this));

        ListView listView = getListView();
        // Rows are read once here and again only after an edit result in onActivityResult.
        SituationListAdapter adapter = new SituationListAdapter(this, this.buildItems());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new LocationViewItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        menu.add(0, 1, 0, "Edit").setIcon(android.R.drawable.ic_menu_add);
        menu.add(0, 2, 0, "Delete").setIcon(android.R.drawable.ic_menu_delete);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == 1)
        {
            Bundle extras = this.getIntent().getExtras();
            long id = extras.getLong("LOC_ID");

            // When the shared "LocationInfo" preferences show a recording running for this same
            // location id, editing opens the recording screen instead, with no result expected.
            SharedPreferences settings = getSharedPreferences("LocationInfo", 0);
            Boolean isRecording = settings.getBoolean("isRecording", false);
            long rid = settings.getLong("id", 0);

            if ((isRecording) && (id == rid))
            {
                Intent myIntent = new Intent(LocationViewActivity.this, ViewRecordingLocationActivity.class);
                startActivity(myIntent);
            }
            else
            {
                Intent intent = new Intent(LocationViewActivity.this, AddNewLocation.class);
                intent.putExtra("mode", 1121);
                intent.putExtra("LOC_ID", id);
                // Request code 0 is what onActivityResult matches to rebuild the rows on return.
                startActivityForResult(intent, 0);
            }
        }
        else if (item.getItemId() == 2)
        {
            Bundle extras = this.getIntent().getExtras();
            long id = extras.getLong("LOC_ID");

            // The location is removed at once, with no confirmation, before the screen closes with
            // RESULT_OK.
            locationRepository.removeLocation(id);

            this.setResult(RESULT_OK);
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
