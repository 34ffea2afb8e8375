/*
 * Backs the situations ListView with a raw list of SettingsItem entries, one title row per item.
 * Rows are reused through SituationViewHolder tags. Each bind reattaches the shared click and
 * long-click listeners and tags the label with its position, which those listeners use to look the
 * item up again.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

import java.util.List;

public final class SituationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;
	private View.OnClickListener itemClickListener;
	private View.OnLongClickListener itemLongClickListener;

	public SituationAdapter(Context context, List items) {
		// The list must be non-null because getCount and getItem read it directly.
		if (items == null) {
			throw new IllegalArgumentException("Input list can't be null");
		}
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	public void setItemLongClickListener(View.OnLongClickListener listener) {
		itemLongClickListener = listener;
	}

	/**
	 * Swaps the backing list without redrawing. The caller must follow with notifyDataSetChanged,
	 * as SituationsList.refreshSituations does.
	 */
	public void setItems(List items) {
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

	/**
	 * Returns the SettingsItem id, which SituationsList fills with the situation's id.
	 */
	@Override
	public final long getItemId(int position) {
		return ((SettingsItem)items.get(position)).getItemId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		SettingsItem itemData = (SettingsItem)getItem(position);

		SituationViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_item_situations, null);

			holder = new SituationViewHolder(this);

			holder.label = (TextView) convertView.findViewById(R.id.txt_situationName);
			convertView.setTag(holder);
		}
		else {
			holder = (SituationViewHolder) convertView.getTag();
		}

		// Listeners are set on every bind, so listeners registered later reach existing rows on
		// their next bind.
		holder.label.setOnClickListener(itemClickListener);
		holder.label.setText(itemData.getTitle());
		// A recycled label gets its new position here, so a click resolves to the row it now
		// shows.
		holder.label.setTag(Integer.valueOf(position));
		holder.label.setOnLongClickListener(itemLongClickListener);
		
		return convertView;
	}
}
