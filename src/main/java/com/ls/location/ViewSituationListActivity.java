/*
 * Lists every situation from SituationFacade, each row showing its name, the display strings for
 * brightness, ringer volume and timeout, its day names and its time ranges, with the wifi and GPS
 * states carried in the selectable and visible flags. Rows are built once in onCreate; item clicks
 * go to SituationSelectListener and the title's click to SituationListDoneListener.
 */
package com.ls.location;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ListView;

import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situationhandling.TimeRangeVO;
import com.ls.locker.domain.settings.GpsState;
import com.ls.locker.domain.settings.WifiState;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewSituationListActivity extends ListActivity
{
    private com.ls.locker.facade.SituationFacade situationRepository;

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

        // Null situations are skipped, so row positions need not match positions in the
        // repository's list.
        for (Situation st : (List<Situation>) situationRepository.getSituations())
        {
            if (st != null)
            {
                long id = st.getId();
                String title = st.getName();
                String hint = getResources().getString(st.getBrightness().getTitleRes());
                String description = getResources().getString(st.getRingerVolume().getTitleRes());
                String tag = getResources().getString(st.getTimeout().getTitleRes());
                boolean isChecked = st.isActive();
                boolean isSelectable = st.getWifi() == WifiState.WIFI_ON;

                boolean isVisible = st.getGps() == GpsState.GPS_ON;

                String actionText = joinSituationNames(id);
                List<String> footer = loadTimeRanges(id);

                SettingsItem item = new SettingsItem();
                item.setItemId(id);
                // Layout mode 1 matches the mode LocationViewActivity gives its situation rows;
                // the item id is the situation id.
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
     * Reads the activity's SituationFacade, so it must not run before onCreate assigns it.
     */
    private List loadTimeRanges(long situationId)
    {
        List<String> items = new ArrayList<String>();
        Iterator<TimeRangeVO> iterator = situationRepository.getTimeRanges(situationId).iterator();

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
     * Appends ", " after each non-null day name, then cuts the last two characters; for ["Mon",
     * "Tue"] the buffer "Mon, Tue, " becomes "Mon, Tue", and when no name was added the length
     * check leaves "".
     */
    private String joinSituationNames(long situationId)
    {
        StringBuilder builder = new StringBuilder("");

        for (String dayName : (List<String>) situationRepository.getDayNames(situationId))
        {
            if (dayName != null)
            {
                builder.append(dayName + ", ");
            }
        }

        if (builder.length() > 0)
        {
            int length = builder.length();
            builder.delete(length - 2, length);
        }

        return builder.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_situation_list);

        // Must be assigned before buildItems runs below, since the item builders read this field.
        situationRepository = new com.ls.locker.facade.SituationFacade();

        ButtonBar bar = new ButtonBar(this);
        bar.setTitle(R.string.situations, new SituationListDoneListener(this));

        ListView listView = getListView();
        SituationListAdapter adapter = new SituationListAdapter(this, this.buildItems());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SituationSelectListener(this));
    }


}
