/*
 * Backs a list view with a caller-supplied list of AbstractVO items, showing each item's title in
 * one TextView per row. getCount and getItem index straight into that list, and getItemId returns
 * the item's own id. getView reuses recycled rows through a tag-stored holder.
 */
package com.examples.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;

import java.util.List;

public class SampleAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<AbstractVO> list;

	public SampleAdapter(Context theContext, List<AbstractVO> theList) {
		// Rejecting null here lets every later method use the list without a null check. The list
		// is kept by reference, so later changes to it show up in the adapter.
		if (theList == null) {
			throw new IllegalArgumentException("Input list can't be null");
		}
		inflater = LayoutInflater.from(theContext);
		list = theList;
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
		AbstractVO obj = list.get(thePosition);
		return obj.getId();
	}

	@Override
	public View getView(int thePosition, View theConvertView, ViewGroup theParent) {
		View resultView = theConvertView;
		ViewHolder holder;
		// A null convert view means no row can be recycled, so the row is inflated once and its
		// TextView lookup is cached in the tag. Recycled rows reuse the holder and skip
		// findViewById.
		if (resultView == null) {
			resultView = inflater.inflate(R.layout.list_item_profile, null);
			holder = new ViewHolder();
			holder.title = (TextView)resultView.findViewById(R.id.textName);
			resultView.setTag(holder);
		} else {
			holder = (ViewHolder)resultView.getTag();
		}
		AbstractVO obj = (AbstractVO)getItem(thePosition);
		holder.title.setText(obj.getTitle());
		return resultView;
	}

	private class ViewHolder {
		TextView title;
		TextView description;
	}
}
