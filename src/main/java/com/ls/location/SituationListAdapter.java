/*
 * Adapter that renders a mixed list of SettingsItem rows in two layouts, chosen by each item's
 * layout mode: a situation summary row and a single-text view-cells row. Each layout keeps its own
 * holder class in the row's tag. Because getItemViewType reports the mode, the list hands getView
 * only a recycled view of the same layout, so the cast from getTag matches.
 */
package com.ls.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

import java.util.List;

public final class SituationListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List items;

    public SituationListAdapter(Context context, List items) {
        // A null list is rejected up front, because getCount would otherwise fail on the first
        // layout pass.
        if (items == null) {
            throw new IllegalArgumentException("Input list can't be null");
        }

        this.inflater = LayoutInflater.from(context);

        this.items = items;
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
    public final int getViewTypeCount() {
        // Items must report layout mode 0 or 1, since the list requires view types from 0 up to
        // this count minus one.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return ((SettingsItem) items.get(position)).getLayoutMode();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        SettingsItem item = (SettingsItem) getItem(position);
        SituationViewHolder holder;
        ViewCellsViewHolder cellsHolder;

        // Mode 1 builds the situation row and mode 0 the view-cells row. Any other mode returns
        // the given view without binding it.
        switch (getItemViewType(position)) {
        default:
            break;
        case 1:
            if (view == null) {
                // The row is inflated without a parent, so the layout root's own layout parameters
                // are not applied.
                view = inflater.inflate(R.layout.list_item_situation, null);

                holder = new SituationViewHolder(this, (byte) 0);

                holder.titleText = (TextView) view.findViewById(R.id.textTitle);
                holder.brightnessText = (TextView) view.findViewById(R.id.txt_brightness);
                holder.rangesText = (TextView) view.findViewById(R.id.txt_ranges);
                holder.repeatText = (TextView) view.findViewById(R.id.txt_repeat);
                holder.soundText = (TextView) view.findViewById(R.id.txt_sound);
                holder.timeoutText = (TextView) view.findViewById(R.id.txt_timout);
                holder.bluetoothIcon = (ImageView) view.findViewById(R.id.img_bluetooth);
                holder.wifiIcon = (ImageView) view.findViewById(R.id.img_wifi);
                holder.gpsIcon = (ImageView) view.findViewById(R.id.img_gps);

                view.setTag(holder);
            } else {
                holder = (SituationViewHolder) view.getTag();
            }

            // The generic item fields map to the row as follows: hint fills brightness, tag the
            // timeout, action text the repeat, description the sound, and footer the ranges.
            holder.titleText.setText(item.getTitle());
            holder.brightnessText.setText(item.getHint());
            holder.timeoutText.setText(item.getTag());
            holder.repeatText.setText(item.getActionText());
            holder.soundText.setText(item.getDescription());
            holder.rangesText.setText(item.getFooter());

            // Checked lights the bluetooth icon, selectable the wifi icon, and visible the gps
            // icon. Each icon is set on both branches, so a recycled row never keeps the previous
            // item's state.
            if (item.isChecked()) {
                holder.bluetoothIcon.setImageResource(R.drawable.bluetooth_enabled);
            } else {
                holder.bluetoothIcon.setImageResource(R.drawable.bluetooth);
            }

            if (item.isSelectable()) {
                holder.wifiIcon.setImageResource(R.drawable.wifi_enabled);
            } else {
                holder.wifiIcon.setImageResource(R.drawable.wifi);
            }

            if (item.isVisible()) {
                holder.gpsIcon.setImageResource(R.drawable.gps_enabled);
            } else {
                holder.gpsIcon.setImageResource(R.drawable.gps);
            }
            break;
        case 0:
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_view_cells, null);

                cellsHolder = new ViewCellsViewHolder(this, (byte) 0);
                cellsHolder.cellsText = (TextView) view.findViewById(R.id.txt_view_cells);

                view.setTag(cellsHolder);
            } else {
                cellsHolder = (ViewCellsViewHolder) view.getTag();
            }

            cellsHolder.cellsText.setText(item.getTitle());
            // The item is stored on the text view's tag, linking that view back to its row item.
            cellsHolder.cellsText.setTag(item);
            break;
        }

        return view;
    }
}
