/*
 * Caches a location row's checkbox and title view on the row's tag so LocationListAdapter.getView
 * can rebind a recycled row without looking its views up again.
 */
package com.ls.location;

import android.widget.CheckBox;
import android.widget.TextView;

final class ItemViewHolder
{
    private ItemViewHolder(LocationListAdapter adapter)
    {
        this.adapter = adapter;
    }

    ItemViewHolder(LocationListAdapter adapter, byte marker)
    {
        this(adapter);
    }

    final LocationListAdapter adapter;

    CheckBox checkBox;
    TextView title;
}
