/*
 * Adapts a raw list of SettingsItem objects to the picker dialog's ListView, with one inflated row
 * per item showing its title. Rows are recycled through a LabelHolder kept as the view tag, so
 * findViewById runs only when a row is first inflated.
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

public final class PickerAdapter extends BaseAdapter {

	@SuppressWarnings("rawtypes")
	List items;
	Context context;

	@SuppressWarnings("rawtypes")
	public PickerAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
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
		// Every element must be a SettingsItem or this cast throws ClassCastException. The id
		// returned is the item's own id, not its position.
		return ((SettingsItem)items.get(position)).getItemId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		LabelHolder holder;

		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.dialog_list_item_x, parent, false);

			holder = new LabelHolder(this);
			holder.label = (TextView)convertView.findViewById(R.id.txt_title);

			convertView.setTag(holder);
		}
		else {
			holder = (LabelHolder)convertView.getTag();
		}
		
		SettingsItem item = (SettingsItem)getItem(position);
		String title = item.getTitle();
		
		holder.label.setText(title);
		// The label is tagged with its current position, so a recycled row reports the item it now
		// shows.
		holder.label.setTag(Integer.valueOf(position));

		return convertView;
	}
}
