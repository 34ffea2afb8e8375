/*
 * Renders a mixed list of Displayable entries and picks each row's layout from the entry's adapter
 * type: separator, icon item, icon item with description, or time row with description. Each type
 * has its own ViewHolder stored in the row's tag. The ListView reuses rows only within the same
 * view type, which is why a convertView's tag can be cast to the current type's holder. setData
 * and removeValueFromList change the list without notifying.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.Displayable;

import java.util.List;

public class SituationViewAdapter extends BaseAdapter {

	/**
	 * This must cover every type constant below, because getItemViewType has to return values from
	 * 0 to this count minus one.
	 */
	private final static int VIEW_TYPE_COUNT = 5;

	/**
	 * These constants are the values an entry's getAdapter_type is expected to return.
	 */
	public final static int VIEW_TYPE_VIEW_CELLS = 0;
	public final static int VIEW_TYPE_SEPERATOR = 1;
	public final static int VIEW_TYPE_NORMAL_ITEM = 2;
	public final static int VIEW_TYPE_ITEM_ORANGE_TEXT = 3;
	public final static int VIEW_TYPE_TIME = 4;

	private LayoutInflater inflater;
	private List<Displayable> list;

	/**
	 * A null list is rejected here, so the row methods can read it without checks.
	 */
	public SituationViewAdapter(final Context theContext, final List<Displayable> theList) {
		if (theList == null) {
			throw new IllegalArgumentException("Input list can't be null");
		}
		inflater = LayoutInflater.from(theContext);
		list = theList;
	}

	public void setData(final List<Displayable> theList) {
		this.list = theList;
	}

	public void removeValueFromList(final int thePosition) {
		// Removes by index, so later positions shift down; for example, removing position 2 from
		// five entries makes the old position 3 the new position 2.
		list.remove(thePosition);
	}

	@Override
	public int getItemViewType(int position) {
		// Each entry picks its own row layout, and the value must lie between 0 and
		// VIEW_TYPE_COUNT minus 1, as getViewTypeCount declares.
		return (list.get(position).getAdapter_type());
	}

	@Override
	public int getViewTypeCount() {
		return SituationViewAdapter.VIEW_TYPE_COUNT;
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
		final Displayable obj = list.get(thePosition);
		return (obj.getId());
	}

	@Override
	public View getView(final int thePosition, final View theConvertView, final ViewGroup theParent) {
		View resultView = theConvertView;
		final Displayable obj = (Displayable) getItem(thePosition);
		// Computed before the switch, so the same value picks both the layout to inflate and the
		// holder class the recycled tag is cast to.
		final int type = getItemViewType(thePosition);

		switch (type) {
		case VIEW_TYPE_SEPERATOR:
			final ViewHolder_Seperator holder1;
			if (resultView == null) {
				resultView = inflater.inflate(R.layout.list_item_seperator, null);
				holder1 = new ViewHolder_Seperator();
				holder1.title = (TextView) resultView.findViewById(R.id.textTitle);
				resultView.setTag(holder1);
			} else {
				holder1 = (ViewHolder_Seperator) resultView.getTag();
			}
			holder1.title.setText(obj.getTitle());
			// Each bound text view carries its entry as a tag, so code holding the view can reach
			// the entry.
			holder1.title.setTag(obj);
			break;
		case VIEW_TYPE_NORMAL_ITEM:
			final ViewHolder_NormalItem holder2;
			if (resultView == null) {
				resultView = inflater.inflate(R.layout.list_item_normal_item, null);
				holder2 = new ViewHolder_NormalItem();
				holder2.title = (TextView) resultView.findViewById(R.id.txt_title);
				holder2.icon = (ImageView) resultView.findViewById(R.id.imageViewIcon);
				resultView.setTag(holder2);
			} else {
				holder2 = (ViewHolder_NormalItem) resultView.getTag();
			}
			holder2.title.setText(obj.getTitle());
			holder2.title.setTag(obj);
			// getRes_id supplies the drawable resource for the icon.
			holder2.icon.setImageResource(obj.getRes_id());
			break;
		case VIEW_TYPE_ITEM_ORANGE_TEXT:
			final ViewHolder_OrangeText holder3;
			if (resultView == null) {
				resultView = inflater.inflate(R.layout.list_item_orange_text, null);
				holder3 = new ViewHolder_OrangeText();
				holder3.title = (TextView) resultView.findViewById(R.id.txt_title);
				holder3.description = (TextView) resultView.findViewById(R.id.txt_description);
				holder3.icon = (ImageView) resultView.findViewById(R.id.imageViewIcon);
				resultView.setTag(holder3);
			} else {
				holder3 = (ViewHolder_OrangeText) resultView.getTag();
			}
			holder3.title.setText(obj.getTitle());
			holder3.title.setTag(obj);
			holder3.description.setText(obj.getDescription());
			holder3.description.setTag(obj);
			holder3.icon.setImageResource(obj.getRes_id());
			break;
		case VIEW_TYPE_TIME:
			final ViewHolder_Time holder4;
			if (resultView == null) {
				// Time rows have no icon, so only the title and description are bound.
				resultView = inflater.inflate(R.layout.list_item_time, null);
				holder4 = new ViewHolder_Time();
				holder4.title = (TextView) resultView.findViewById(R.id.txt_title);
				holder4.description = (TextView) resultView.findViewById(R.id.txt_description);
				resultView.setTag(holder4);
			} else {
				holder4 = (ViewHolder_Time) resultView.getTag();
			}
			holder4.title.setText(obj.getTitle());
			holder4.title.setTag(obj);
			holder4.description.setText(obj.getDescription());
			holder4.description.setTag(obj);
			break;
		// For this type and unknown types, the convertView is returned as passed in, or an empty view when none is given.
		case VIEW_TYPE_VIEW_CELLS:
		default:
			if (resultView == null) {
				resultView = new View(inflater.getContext());
			}
			break;
		}
		return resultView;
	}

	private class ViewHolder_Seperator {
		TextView title;
	}

	private class ViewHolder_NormalItem {
		TextView title;
		ImageView icon;
	}

	private class ViewHolder_OrangeText {
		TextView title;
		ImageView icon;
		TextView description;
	}

	private class ViewHolder_Time {
		TextView title;
		TextView description;
	}

	private class ViewHolder_NetSettings {
		TextView title_wifi;
		TextView dtitle_bluetooth;
	}

	private class ViewHolder_View_Cells {
		TextView view_cells;
	}
}
