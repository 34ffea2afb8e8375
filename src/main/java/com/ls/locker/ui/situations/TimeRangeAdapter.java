/*
 * Lists TimeRangeVO rows, each with a text label and a remove button. The list is held by
 * reference from setTimeRanges, and item ids come from TimeRangeVO.getId. Every remove button
 * shares the listener set by setRemoveListener, which tells rows apart by the Long id stored in
 * the button's tag.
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

public final class TimeRangeAdapter extends BaseAdapter
{
    private View.OnClickListener removeListener;
    private LayoutInflater inflater;
    private List timeRanges;

    public TimeRangeAdapter(Context context)
    {
        super();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before rows are first inflated, because buttons keep the listener they were
     * given when their row was created.
     */
    public final void setRemoveListener(View.OnClickListener onclicklistener)
    {
        removeListener = onclicklistener;
    }

    public final void setTimeRanges(List list)
    {
        timeRanges = list;
    }

    @Override
    public final int getCount()
    {
        // setTimeRanges must have been called first, since timeRanges starts out null.
        return timeRanges.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return timeRanges.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return ((TimeRangeVO) timeRanges.get(i)).getId();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        TimeRangeViewHolder viewholder;
        TimeRangeVO timerangevo = (TimeRangeVO) getItem(i);
        if(view == null)
        {
            view = inflater.inflate(R.layout.list_item_trigger_selected_time, null);
            viewholder = new TimeRangeViewHolder();
            viewholder.label = (TextView) view.findViewById(R.id.selecttimeAm);
            viewholder.removeButton = view.findViewById(R.id.remove_item);
            viewholder.removeButton.setOnClickListener(removeListener);
            view.setTag(viewholder);
        } else
        {
            viewholder = (TimeRangeViewHolder) view.getTag();
        }
        viewholder.label.setText(timerangevo.toString());
        // Re-tagged on every bind because a recycled row may now show a different range.
        viewholder.removeButton.setTag(Long.valueOf(timerangevo.getId()));
        return view;
    }

    @Override
    public final int getViewTypeCount()
    {
        return 1;
    }
}
