/*
 * Supplies the situation list's rows: a title, a visibility check box and a swatch button colored
 * by the item's sort index. Listeners set from outside are attached to every row as it is bound,
 * so rows bound before a setter call keep the earlier listener.
 */
package com.ls.ui.widget.planner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;
import com.ls.util.ColorSwatches;

import java.util.List;

public final class SituationListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	private View.OnClickListener titleClickListener;
	private View.OnClickListener deleteClickListener;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	
	public SituationListAdapter(Context context, List situationItems) {
		// getCount and getItem read the list without checks, so a null list is refused at
		// construction.
		if(situationItems == null) {
			throw new IllegalArgumentException("Input list can't be null");
		}			
		inflater = LayoutInflater.from(context);
		items = situationItems;
	}
	
	public final void setDeleteClickListener(View.OnClickListener listener) {
		deleteClickListener = listener;
	}
	
	public final void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkedChangeListener = listener;
	}
	
	/**
	 * Only swaps the list; no change notice is sent from here.
	 */
	public final void setItems(List situationItems) {
		items = situationItems;
	}
	
	public final void setTitleClickListener(View.OnClickListener listener) {
		titleClickListener = listener;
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
		// The id comes from the item, not the position, so it stays with the situation.
		return ((SettingsItem) items.get(position)).getItemId();
	}

	@Override
	public final View getView(int pos, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		SettingsItem info = (SettingsItem) getItem(pos);	
		
		// A recycled row already carries its ViewHolder in its tag; only a new row is inflated and
		// has its views looked up.
		if(view == null) {
			view = inflater.inflate(R.layout.list_item_view_situation, null);
			holder = new ViewHolder(this);	
			
			holder.titleView = (TextView) view.findViewById(R.id.txttitle);  
			
			holder.checkBox = (CheckBox) view.findViewById(R.id.imageView);
			
			holder.deleteButton = (ImageView) view.findViewById(R.id.imageButtonDelete);
	        	     
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.deleteButton.setImageDrawable(null);
		holder.deleteButton.setBackgroundDrawable(ColorSwatches.createSwatch(
				info.getSortIndex(), inflater.getContext()));
		
		holder.deleteButton.setOnClickListener(deleteClickListener);
		// Listeners are shared by all rows; the position tag is how they find the item again
		// through getItem.
		holder.deleteButton.setTag(pos);
		
		holder.titleView.setText(info.getTitle());
		holder.titleView.setOnClickListener(titleClickListener);
		holder.titleView.setTag(pos);

		// The listener is removed before setChecked, or binding a recycled row would fire it as if
		// the user had toggled that box.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(info.isVisible());
		holder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
		holder.checkBox.setTag(pos);
		return view;
	}
}
