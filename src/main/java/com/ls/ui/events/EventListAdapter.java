/*
 * Backs a list of Displayable items, each row showing the item's title with its icon and a
 * checkbox set from its enabled state. Rows are recycled through a ViewHolder kept in the row's
 * tag, so view lookups happen only once per inflated row. The listeners stored by the setters are
 * shared by all rows and reattached on every getView call. Each row's title and checkbox carry
 * their position as a tag, so a shared listener can find its item. setData only swaps the list
 * reference, so the caller must notify the adapter itself.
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
import com.ls.ui.Displayable;

import java.util.List;

public class EventListAdapter extends BaseAdapter {
	Context context = null;
	List<Displayable> list;

	public void setData(List<Displayable> list) {
		this.list = list;
	}

	public EventListAdapter(List<Displayable> theValues, Context thecontext) {
		list = theValues;
		context = thecontext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int thePosition) {
		return list.get(thePosition);
	}

	@Override
	public long getItemId(int thePosition) {
		// The row id comes from the item itself, not from its position.
		Displayable obj = list.get(thePosition);
		return obj.getId();
	}

	@Override
	public View getView(int thePosition, View theConvertView, ViewGroup parent) {
		View resultView = theConvertView;
		ViewHolder holder;
		// A null convertView means there is no recycled row, so one is inflated and its child
		// views are looked up once.
		if (resultView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing false leaves attaching the row to the ListView; the parent is still used for
			// layout params.
			resultView = layoutInflater.inflate(R.layout.list_item_event,
					parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) resultView.findViewById(R.id.txt_title);
			holder.checkBox = (CheckBox) resultView
					.findViewById(R.id.imageView);
			resultView.setTag(holder);

		} else {
			holder = (ViewHolder) resultView.getTag();
		}

		Displayable obj = (Displayable) getItem(thePosition);

		holder.name.setOnClickListener(profileListener);
		holder.name.setText(obj.getTitle());
		// The position tag lets the shared click listener tell which item was tapped.
		holder.name.setTag(thePosition);
		holder.name.setCompoundDrawablesWithIntrinsicBounds(obj.getRes_id(), 0,
				R.drawable.next, 0);
		if (getContextListener() != null)
			holder.name.setOnCreateContextMenuListener(getContextListener());
		// The listener is cleared first so that setChecked on a recycled row does not fire it for
		// a stale position.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(obj.isEnabled());
		holder.checkBox.setOnCheckedChangeListener(checkedListener);
		holder.checkBox.setTag(thePosition);

		return resultView;
	}

	private class ViewHolder {
		TextView name;
		CheckBox checkBox;
	}

	private View.OnClickListener profileListener;
	private CompoundButton.OnCheckedChangeListener checkedListener;
	private View.OnCreateContextMenuListener contextListener;

	public View.OnClickListener getProfileListener() {
		return profileListener;
	}

	public void setProfileListener(View.OnClickListener profileListener) {
		this.profileListener = profileListener;
	}

	public CompoundButton.OnCheckedChangeListener getCheckedListener() {
		return checkedListener;
	}

	public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
		this.checkedListener = checkedListener;
	}

	public View.OnCreateContextMenuListener getContextListener() {
		return contextListener;
	}

	public void setContextListener(View.OnCreateContextMenuListener contextListener) {
		this.contextListener = contextListener;
	}

}
