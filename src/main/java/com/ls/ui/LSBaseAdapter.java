package com.ls.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;

import java.util.List;

/**
 * Shows only each item's title. The row layout given must contain a TextView with id textName, or
 * binding fails.
 */
public class LSBaseAdapter extends BaseAdapter {
	
	private Context context;
	
	/** List of items to show. */
	private List<Displayable> list;

	/** Layout inflater. */
	private LayoutInflater inflater;

	/** Resource id. */
	private int layoutResourceId;

	/**
	 * Constructor.
	 * 
	 * @param theContext
	 *            Application context.
	 * @param theLayoutResourceId
	 *            Resource id for the items in the list.
	 * @param theList
	 *            List of items to be shown.
	 */
	public LSBaseAdapter(final Context theContext, final int theLayoutResourceId,
			final List<Displayable> theList) {
		// Rejecting null here lets getCount and getView use the list without checks. The list is
		// not copied, so later changes by the caller are seen here.
		if (theList == null) {
			throw new IllegalArgumentException("Input list can't be null");
		}

		inflater = LayoutInflater.from(theContext);
		list = theList;
		layoutResourceId = theLayoutResourceId;
		context = theContext;

	}

	/**
	 * Return line count.
	 * 
	 * @return Line count of underlying list.
	 */
	public int getCount() {
		return list.size();
	}

	/**
	 * Get item.
	 * 
	 * @param thePosition
	 *            Position of the item to retrieve.
	 * 
	 * @return Item at specified index.
	 */
	public Displayable getItem(final int thePosition) {
		return list.get(thePosition);
	}

	/**
	 * Return id for the row.
	 * 
	 * @param thePosition
	 *            Position of the item.
	 * 
	 * @return Row id.
	 */
	public long getItemId(final int thePosition) {
		// The row id is the item's own id, not its position.
		return getItem(thePosition).getId();
	}

	/**
	 * Return Row.
	 * 
	 * @param thePosition
	 *            Position of the item.
	 * @param theConvertView
	 *            Convert view.
	 * @param theParent
	 *            Parent view group.
	 * 
	 * @return Row view.
	 */
	public View getView(final int thePosition, final View theConvertView,
			final ViewGroup theParent) {

		Displayable item = list.get(thePosition);

		View resultView = theConvertView;
		Holder holder;

		if (resultView == null) {

			// With a null parent, the root layout params of the row layout are ignored.
			resultView = inflater.inflate(layoutResourceId, null);

			holder = new Holder();

			holder.textName = (TextView) resultView
					.findViewById(R.id.textName);

			// Keeping the holder in the tag lets recycled rows skip findViewById. Any convert view
			// must come from this adapter, or the cast below fails.
			resultView.setTag(holder);

		} else {
			holder = (Holder) resultView.getTag();
		}

		holder.textName.setText(item.getTitle());

		return resultView;
	}

	class Holder {
		TextView textName;

	}

}
