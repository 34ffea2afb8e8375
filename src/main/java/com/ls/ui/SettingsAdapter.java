/*
 * Turns a list of settings items into list rows that show each item's title. Rows are inflated
 * from one layout and recycled through a view holder kept in the row's tag, so each inflated row
 * looks up its text view only once.
 */
package com.ls.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;

import java.util.List;

public final class SettingsAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List items;
    private int layoutRes;

    private Context context;

    public SettingsAdapter(Context context, List itemList)
    {
        // A null list is rejected at construction, so getCount and getView can rely on the list
        // being present.
        if (itemList == null)
        {
            throw new IllegalArgumentException("Input list can't be null");
        }

        inflater = LayoutInflater.from(context);
        items = itemList;

        layoutRes = R.layout.list_item_settings;

        this.context = context;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return getItemAt(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Entries are cast to SettingsItem, so the list must hold only that type or a
        // ClassCastException follows.
        SettingsItem listItem = (SettingsItem) items.get(position);
        SettingsViewHolder holder;

        if (convertView == null)
        {
            convertView = inflater.inflate(layoutRes, null);
            holder = new SettingsViewHolder(this);

            holder.titleView = (TextView) convertView.findViewById(R.id.textName);

            convertView.setTag(holder);
        }
        else
        {
            // A recycled row already carries the holder that was set as its tag when it was first
            // inflated.
            holder = (SettingsViewHolder) convertView.getTag();
        }

        holder.titleView.setText(listItem.getTitle());

        return convertView;
    }

    private SettingsItem getItemAt(int position)
    {
        return (SettingsItem) items.get(position);
    }
}
