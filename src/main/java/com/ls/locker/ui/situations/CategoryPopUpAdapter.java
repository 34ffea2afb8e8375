/*
 * Binds a list of AbstractVO entries to ListView rows, each showing the entry's title and an icon
 * whose resource is the entry's id. Rows are recycled through a ViewHolder kept as the view's tag,
 * so child lookups happen only when a row is first inflated.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.examples.list.AbstractVO;
import com.ls.locker.R;

import java.util.List;

public class CategoryPopUpAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<AbstractVO> list;

	public CategoryPopUpAdapter(final Context theContext, final List<AbstractVO> theList) {
		// Rejecting null here lets getCount and getItem use the list without checks; an empty list
		// is accepted and gives zero rows.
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
	public Object getItem(final int thePosition) {
		return list.get(thePosition);
	}

	@Override
	public long getItemId(final int thePosition) {
		// The row position doubles as the id, so an entry's id changes if it moves in the list.
		return thePosition;
	}

	@Override
	public View getView(final int thePosition, final View theConvertView, final ViewGroup theParent) {
		View result = theConvertView;
		ViewHolder holder;
		if (result == null) {
			result = inflater.inflate(R.layout.list_item_category, null);
			holder = new ViewHolder();
			holder.titleText = ((TextView) result.findViewById(R.id.text_title));
			holder.iconImage = ((ImageView) result.findViewById(R.id.image_icon));
			result.setTag(holder);
		} else {
			holder = (ViewHolder) result.getTag();
		}
		AbstractVO item = (AbstractVO) getItem(thePosition);
		holder.titleText.setText(item.getTitle());
		// The long id is narrowed to int so it can be used as the drawable resource for the icon.
		holder.iconImage.setImageResource((int) item.getId());
		return result;
	}

	private static class ViewHolder {
		TextView titleText;
		ImageView iconImage;
	}
}
