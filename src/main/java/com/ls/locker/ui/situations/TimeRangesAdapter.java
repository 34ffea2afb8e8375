/*
 * Adapts a list of plain strings, one per row, into a single-TextView row layout, reusing recycled
 * rows through a holder stored in the row tag; each row's id is simply its position.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;

import java.util.List;

public class TimeRangesAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;

    /**
     * The list and context are kept as given. getCount and getItem read the list directly, so it
     * has to be non-null before rows are requested.
     */
    public TimeRangesAdapter(List<String> theValues, Context thecontext){
        list=theValues;
        context=thecontext;
    }

    public void setData(List<String> list) {
        this.list = list;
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
        return thePosition;
    }


    @Override
    public View getView(int thePosition, View theConvertView, ViewGroup parent) {
        View resultView = theConvertView;
        ViewHolder holder;


        if (resultView == null) {
            // The inflater is looked up only when a new row is needed. Inflating against the
            // parent with attachToRoot false applies the parent's layout params without adding the
            // view, since the list adds it itself.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            resultView =
                    inflater.inflate(R.layout.list_item_situation_time_range,parent,false);

            holder = new ViewHolder();
            holder.range = (TextView) resultView.findViewById(R.id.txt_title);
            resultView.setTag(holder);
        } else {
            holder = (ViewHolder) resultView.getTag();
        }

        String obj = (String) getItem(thePosition);

        holder.range.setText(obj);
        return resultView;
    }

    private class ViewHolder {
        TextView range;
    }
}
