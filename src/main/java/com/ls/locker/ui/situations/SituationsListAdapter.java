/*
 * Binds a list of Displayable items to rows that each show one title in a TextView, reusing
 * recycled rows through a holder kept in the row tag. The adapter's click and long-click listeners
 * are attached to every row's title. Each title carries its row position as its tag, so one shared
 * listener can tell which item was touched.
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

/**
 * The list adapter for showing Situations
 */
public class SituationsListAdapter extends BaseAdapter {
	private List<Displayable> list;
	private LayoutInflater inflater;
	private View.OnClickListener profileListener;
	private View.OnLongClickListener contextListener;

	/**
	 * A null list is rejected here. The list is kept as given rather than copied, so later changes
	 * to it show up in the rows.
	 */
	public SituationsListAdapter(Context theContext, List<Displayable> theList) {
		if (theList == null) {
			throw new IllegalArgumentException("Input list can't be null");
		}
		inflater = LayoutInflater.from(theContext);
		list = theList;
	}

    /**
     * Replaces the backing list; nothing here notifies the list view of the change.
     */
    public void setSituations(List<Displayable> theSituations) {
        list = theSituations;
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
	public long getItemId(int thePosition) {
		Displayable obj = list.get(thePosition);
		return obj.getId();
	}

	@Override
	public View getView(final int thePosition, View theConvertView, ViewGroup theParent) {
		View resultView = theConvertView;
		ViewHolder holder;

		Displayable obj = (Displayable) getItem(thePosition);

		if (resultView == null) {
			resultView = inflater.inflate(R.layout.list_item_situations, null);

			holder = new ViewHolder();
			holder.name = (TextView) resultView.findViewById(R.id.txt_situationName);

			resultView.setTag(holder);
		} else {
			holder = (ViewHolder) resultView.getTag();
		}

		// Listeners and the position tag are set on every bind, not only at inflation, because a
		// recycled row still holds the values of the position it last showed.
		holder.name.setOnClickListener(getProfileListener());
		holder.name.setText(obj.getTitle());
		holder.name.setTag(thePosition);
		holder.name.setOnLongClickListener(getContextListener());

		return resultView;
	}

	public View.OnClickListener getProfileListener() {
		return profileListener;
	}

	public void setProfileListener(View.OnClickListener profileListener) {
		this.profileListener = profileListener;
	}

	
	public View.OnLongClickListener getContextListener() {
		return contextListener;
	}

	public void setContextListener(View.OnLongClickListener contextListener) {
		this.contextListener = contextListener;
	}



	private class ViewHolder {
		TextView name;
	}
}
