/*
 * Shows time ranges as single text rows, each with a remove control. The caller supplies the list
 * and the remove and long-click listeners, and each row's remove control is tagged with its
 * range's id so one shared click listener can tell which range was meant. removeValueFromList
 * edits the same list object the caller handed in.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.locker.domain.situationhandling.TimeRangeVO;

import java.util.List;

public class ListOfTimeRangeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Null until setTimeranges is called; getCount reads it, so it must be set before a list uses
	 * the adapter.
	 */
	private List<TimeRangeVO> timeranges;
	private View.OnClickListener removeButtonListener;
	private View.OnLongClickListener longclick;

	public ListOfTimeRangeAdapter(final Context theContext) {
		inflater = LayoutInflater.from(theContext);
	}
	
	public void setRemoveButtonListener(final View.OnClickListener theRemoveButtonListener) {
		this.removeButtonListener = theRemoveButtonListener;
	}

	public void setTimeranges(final List<TimeRangeVO> theTimeranges) {
		this.timeranges = theTimeranges;
	}

	/**
	 * Takes a position, not an id, and because the list is shared, the removal also shows up in
	 * the caller's list; no change notification is sent.
	 */
	public void removeValueFromList(final int thePosition) {
		timeranges.remove(thePosition);
	}
	
	public void setOnLongClickListener(final View.OnLongClickListener theClickListener) {
		this.longclick = theClickListener;
	}
	
	/**
	 * The adapter only stores this listener and does not attach it to any row itself.
	 */
	public View.OnLongClickListener getOnLongClickListener() {
		return this.longclick;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getCount() {
		return timeranges.size();
	}

	@Override
	public Object getItem(final int thePosition) {
		return timeranges.get(thePosition);
	}

	@Override
	public long getItemId(final int thePosition) {
		final TimeRangeVO obj = timeranges.get(thePosition);
		return (obj.getId());
	}

	@Override
	public View getView(final int thePosition, final View theConvertView, final ViewGroup theParent) {
		View resultView = theConvertView;
		final TimeRangeVO obj = (TimeRangeVO) getItem(thePosition);
		ViewHolderTimeRange holderTm;
		if (resultView == null) {
			resultView = inflater.inflate(R.layout.list_item_trigger_selected_time, null);
			holderTm = new ViewHolderTimeRange();
			holderTm.time = (TextView) resultView.findViewById(R.id.selecttimeAm);
			holderTm.removeButton = resultView.findViewById(R.id.remove_item);
			// The listener is attached only when a row is first inflated, so it must be set before
			// rows are created; recycled rows keep the listener they were given.
			holderTm.removeButton.setOnClickListener(this.removeButtonListener);
			resultView.setTag(holderTm);
		} else {
			holderTm = (ViewHolderTimeRange) resultView.getTag();
		}
		holderTm.time.setText((obj.toString()));
		// The tag is set again on every bind, because a recycled row may now show a different
		// range.
		holderTm.removeButton.setTag(Long.valueOf(obj.getId()));
		return resultView;
	}

	private static class ViewHolderTimeRange {
		TextView time;
		View removeButton;
	}
}
