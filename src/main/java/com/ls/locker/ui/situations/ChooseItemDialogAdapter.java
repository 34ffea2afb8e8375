/*
 * Feeds a list of Displayable items to a ListView, with one text row per item showing its title
 * and the item's own id as the row id. Rows are reused through a ViewHolder kept in the view's
 * tag, and setData swaps in a new list.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.Displayable;

import java.util.List;

public class ChooseItemDialogAdapter extends BaseAdapter {

	List<Displayable> list;
	Context context;
	
	public ChooseItemDialogAdapter(final Context thecontext, final List<Displayable> theValues) {
		this.list = theValues;
		this.context = thecontext;
	}
	
	/**
	 * Only the reference is replaced; the list redraws with the new data only after
	 * notifyDataSetChanged is called.
	 */
	public void setData(List<Displayable> list){
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int thePosition) {
		return list.get(thePosition);
	}

	@Override
	public long getItemId(int thePosition) {
		Displayable obj = list.get(thePosition);
		return (obj.getId());
	}

	@Override
	public View getView(int thePosition, View theConvertView, ViewGroup parent) {
		View resultView = theConvertView;
		ViewHolder holder;
		if (resultView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating against the parent with attachToRoot false applies the parent's layout
			// params to the row without adding it, because the ListView adds the returned view
			// itself.
			resultView = inflater.inflate(R.layout.dialog_list_item_x, parent,
					false);
			holder = new ViewHolder();
			holder.name = (TextView) resultView.findViewById(R.id.txt_title);
			resultView.setTag(holder);
		} else {
			holder = (ViewHolder) resultView.getTag();
		}
		Displayable obj = (Displayable) getItem(thePosition);
		holder.name.setText((obj.getTitle()));
		// The title view carries the row's current position as its tag, and this is refreshed each
		// time the row is bound.
		holder.name.setTag(thePosition);
		return resultView;
	}

	private class ViewHolder {
		TextView name;
	}
}
