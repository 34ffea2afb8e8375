/*
 * Supplies the rows of the location list from a list of SettingsItem objects, one title and one
 * checkbox per row. The listeners set beforehand are attached to each row's views, and every view
 * is tagged with its row position so those listeners can call getItem to find the item they act
 * on. setItems only swaps the backing list; the list redraws after notifyDataSetChanged.
 */
package com.ls.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

import java.util.List;

public final class LocationListAdapter extends BaseAdapter
{
    Context context;
    /**
     * Raw list: getItemId and getView cast each element to SettingsItem, so any other element type
     * fails at runtime.
     */
    List items;
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public LocationListAdapter(List locationList, Context context)
    {
        this.items = locationList;
        this.context = context;
    }


    public final void setItemClickListener(View.OnClickListener listener)
    {
        clickListener = listener;
    }

    public final void setItemLongClickListener(View.OnLongClickListener listener)
    {
        longClickListener = listener;
    }

    public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
    {
        checkedListener = listener;
    }

    public final void setItems(List list)
    {
        items = list;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int id)
    {
        // Returns the item's own id rather than the position, so the row id is the stored location
        // id.
        SettingsItem settingsItem = (SettingsItem) items.get(id);
        return settingsItem.getItemId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder viewHolder;

        // A row is inflated only when no recycled view is offered; a recycled view already carries
        // its ItemViewHolder as its tag.
        if (convertView == null)
        {
            LayoutInflater inflater1 = (LayoutInflater) context.getSystemService("layout_inflater");
            convertView = inflater1.inflate(R.layout.list_item_location, parent, false);
            viewHolder = new ItemViewHolder(this, (byte) 0);
            viewHolder.title = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.imageView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        SettingsItem item = (SettingsItem) getItem(position);

        viewHolder.title.setOnClickListener(clickListener);
        viewHolder.title.setText(item.getTitle());
        // The position tag is rewritten on each bind because a recycled row may have shown another
        // position before.
        viewHolder.title.setTag(position);

        if (longClickListener != null)
        {
            viewHolder.title.setOnLongClickListener(longClickListener);
        }

        // The listener is removed before setChecked so that restoring the item's state on a
        // recycled row does not fire onCheckedChanged and store a change the user never made.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(item.isVisible());
        viewHolder.checkBox.setOnCheckedChangeListener(checkedListener);
        viewHolder.checkBox.setTag(position);

        return convertView;
    }
}
