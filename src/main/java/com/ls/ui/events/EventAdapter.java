/*
 * Shows a list of SettingsItem entries as rows, each with a title and a check box. getView
 * inflates or recycles a row and fills it from the item at its position. It tags both the title
 * and the check box with that position, so the single click and check listeners shared by all rows
 * can tell which row fired.
 */
package com.ls.ui.events;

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

public final class EventAdapter extends BaseAdapter {

	/**
	 * Every element must be a SettingsItem, since getItemId and getView cast each one.
	 */
	List items;
	Context context;
	private View.OnCreateContextMenuListener contextMenuListener;
	private CompoundButton.OnCheckedChangeListener checkListener;
	private View.OnClickListener clickListener;

	public EventAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	public final void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public final void setCheckListener(CompoundButton.OnCheckedChangeListener checkListener) {
		this.checkListener = checkListener;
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		View rowView = null;
		// Without a recycled row, a new one is inflated and its ViewHolder is stored as the tag. A
		// recycled row gives that holder back, which spares the view lookups.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.list_item_event, parent, false);
			holder = new ViewHolder(this);

			holder.title = (TextView) rowView.findViewById(R.id.txt_title);
			holder.checkBox = (CheckBox) rowView.findViewById(R.id.imageView);
			rowView.setTag(holder);
		} else {
			rowView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		SettingsItem entry = (SettingsItem) getItem(position);
		holder.title.setOnClickListener(clickListener);
		holder.title.setText(entry.getTitle());
		holder.title.setTag(position);
		// These are resource ids: the left drawable is whatever the item's getColumnCount returns,
		// and the right one is always the next arrow.
		holder.title.setCompoundDrawablesWithIntrinsicBounds(entry.getColumnCount(), 0, R.drawable.next, 0);

		if (contextMenuListener != null) {
			holder.title.setOnCreateContextMenuListener(contextMenuListener);
		}
		// Clearing the listener before setChecked keeps the restored state of a recycled row from
		// being reported to checkListener.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(entry.isVisible());
		holder.checkBox.setOnCheckedChangeListener(checkListener);
		holder.checkBox.setTag(position);

		return rowView;
	}
}
