/*
 * Binds a list of SettingsItem objects to a ListView and picks one of four row layouts for each
 * item from its layout mode. getItemViewType returns that mode, and getView switches on it: 0 is a
 * title and subtitle row, 1 and 2 use the check-box layout (1 hides the box, 2 binds it to the
 * item's visible flag), and 3 is a category header with only a title. A recycled row keeps its
 * view holder in its tag. In mode 2 the check box also carries its row position in its tag, so one
 * shared checked-change listener can tell which item changed.
 */
package com.ls.devicesettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

public final class SettingsListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * Raw list; every element is cast to SettingsItem when read.
	 */
	private java.util.List items;

	/**
	 * Stays null until setOnCheckedChangeListener is called; it is attached to the check box of
	 * every mode 2 row at bind time.
	 */
	private CompoundButton.OnCheckedChangeListener checkChangeListener;

	/**
	 * A null list is rejected here because getCount and getItem would otherwise fail on first
	 * draw.
	 */
	public SettingsListAdapter(Context context, java.util.List items) {
		if (items == null) {
			throw new IllegalArgumentException("Input list can't be null");
		}
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener input) {
		checkChangeListener = input;
	}

	/**
	 * Swaps the backing list without the constructor's null check and without calling
	 * notifyDataSetChanged, so the caller starts any redraw.
	 */
	public final void setItems(java.util.List newItems) {
		this.items = newItems;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id comes from the item itself, not from its position.
	 */
	public final long getItemId(int position) {
		SettingsItem si = (SettingsItem) items.get(position);
		return si.getItemId();
    }

    /**
     * The item's layout mode doubles as the view type, so it must lie in 0 to 3 to fit the count
     * of 4 from getViewTypeCount.
     */
    public final int getItemViewType(int position) {
		SettingsItem si = (SettingsItem) items.get(position);
		return si.getLayoutMode();
    }

	/**
	 * One view type for each switch case in getView (0 to 3); the ListView reuses a row only for
	 * an item with the same type.
	 */
	public final int getViewTypeCount() {
		return 4;
	}

	/**
	 * A non-null convertView is a row made earlier for the same view type, which is why each
	 * branch can cast its tag to that branch's holder class. A layout mode outside 0 to 3 matches
	 * no case, and convertView is returned unchanged, null if nothing was recycled.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		SettingsItem item = (SettingsItem) getItem(position);

    	switch (getItemViewType(position)) {

			case 0: {
				TextViewHolder holder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.list_item_settings,
							null);
					holder = new TextViewHolder(this);
					holder.name = (TextView) convertView
							.findViewById(R.id.textName);
					holder.subtitle = (TextView) convertView
							.findViewById(R.id.textSub);
					holder.name.setTag(holder.name.getLayoutParams());
					convertView.setTag(holder);
				} else {
					holder = (TextViewHolder) convertView.getTag();
				}
				holder.name.setText(item.getTitle());
				// A subtitle that is null, empty or only whitespace counts as missing.
				if (item.getSubtitle() == null
						|| item.getSubtitle().trim().length() <= 0) {
					// hide subtitle and make name fill self
					holder.name.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					holder.subtitle.setVisibility(View.GONE);

				} else {
					// Restoring is needed because a recycled row may still carry the fill-width
					// params set for an earlier item with no subtitle.
					holder.name.setLayoutParams((ViewGroup.LayoutParams) holder.name.getTag());
					holder.subtitle.setVisibility(View.VISIBLE);
					holder.subtitle.setText(item.getSubtitle());
				}
				break;
			}

			case 1: {
				CheckBoxViewHolder holder;

				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.list_item_settings_check_box, null);
					holder = new CheckBoxViewHolder(this);
					holder.name = (TextView) convertView
							.findViewById(R.id.textName);
					holder.subtitle = (TextView) convertView
							.findViewById(R.id.textSub);
					holder.checkBox = (CheckBox) convertView
							.findViewById(R.id.checkBox);
					convertView.setTag(holder);
				} else {
					holder = (CheckBoxViewHolder) convertView.getTag();
				}
				holder.name.setText(item.getTitle());
				// Mode 1 reuses the check-box layout but hides the box on every bind, leaving a
				// plain two-line row.
				holder.checkBox.setVisibility(View.GONE);

				if (item.getSubtitle() == null
						|| item.getSubtitle().trim().length() <= 0) {
					// hide subtitle
					holder.subtitle.setVisibility(View.GONE);
				} else {
					holder.subtitle.setVisibility(View.VISIBLE);
					holder.subtitle.setText(item.getSubtitle());
				}
				break;
			}

			case 2: {
				CheckBoxViewHolder holder;

				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.list_item_settings_check_box, null);
					holder = new CheckBoxViewHolder(this);
					holder.name = (TextView) convertView
							.findViewById(R.id.textName);
					holder.subtitle = (TextView) convertView
							.findViewById(R.id.textSub);
					holder.checkBox = (CheckBox) convertView
							.findViewById(R.id.checkBox);
					convertView.setTag(holder);
				} else {
					holder = (CheckBoxViewHolder) convertView.getTag();
				}
				holder.name.setText(item.getTitle());
				// The listener is detached before setChecked. Otherwise, binding a recycled row
				// would fire it with the new item's state and report a toggle the user never made.
				holder.checkBox.setOnCheckedChangeListener(null);
				holder.checkBox.setChecked(item.isVisible());
				holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
				// Set on every bind because rows are reused; the checked-change listener reads
				// this Integer to find which item toggled.
				holder.checkBox.setTag(Integer.valueOf(position));

				if (item.getSubtitle() == null
						|| item.getSubtitle().trim().length() <= 0) {
					// hide subtitle
					holder.subtitle.setVisibility(View.GONE);
				} else {
					holder.subtitle.setVisibility(View.VISIBLE);
					holder.subtitle.setText(item.getSubtitle());
				}
				break;
			}

			// Category header: only the title view is looked up, so the holder's subtitle stays
			// null.
			case 3: {

				TextViewHolder holder;
				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.list_item_settings_category, null);
					holder = new TextViewHolder(this);
					holder.name = (TextView) convertView
							.findViewById(R.id.textName);
					convertView.setTag(holder);
				} else {
					holder = (TextViewHolder) convertView.getTag();
				}
				holder.name.setText(item.getTitle());
				break;
			}
			
		}
		return convertView;
	}
}
