/*
 * List adapter that shows SettingsItem rows for the cell list, each with a name, a cell text and a
 * time text. getView recycles row views through a CellListViewHolder kept in the view's tag, so
 * findViewById runs only once per inflated row. setItems swaps the backing list, and the list view
 * shows the new data only after notifyDataSetChanged is called.
 */
package com.ls.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

import java.util.List;

public final class CellListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is a raw list, and every element must be a SettingsItem or getItemId and getView throw
     * ClassCastException.
     */
    private List items;

    public CellListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return ((SettingsItem) items.get(position)).getItemId();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        LayoutInflater layoutInflater;
        CellListViewHolder holder;
        SettingsItem item;

        item = (SettingsItem) this.getItem(position);

        // A null view means there is nothing to recycle, so a row is inflated and its holder is
        // built. Otherwise the holder comes back from the tag.
        if (view == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.view_list_location_item, parent, false);

            holder = new CellListViewHolder(this);
            holder.nameText = (TextView) view.findViewById(R.id.locationItemFromList);
            holder.cellText = (TextView) view.findViewById(R.id.locationcell);
            holder.timeText = (TextView) view.findViewById(R.id.locationtimeselect);

            view.setTag(holder);
        } else {
            holder = (CellListViewHolder) view.getTag();
        }

        if (item.getTitle() == null)
            holder.nameText.setText("");
        else
            holder.nameText.setText(item.getTitle());

        holder.cellText.setText(item.getSubtitle());
        holder.timeText.setText(item.getSummary());
        return view;
    }
}
