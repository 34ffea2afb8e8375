/*
 * Binds a list of Displayable entries to the rows of LockerDialog's list, showing each title in a
 * single text view and reporting each entry's id as its row id. A recycled row reuses the
 * ViewHolder stored in its tag, so views are looked up once per inflated row.
 */
package com.ls.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.Displayable;

import java.util.List;

public class LockerDialogAdapter extends BaseAdapter {
	
    List<Displayable> list;

    Context context;

    public LockerDialogAdapter(final Context thecontext, final List<Displayable> theValues) {
        list = theValues;
        context = thecontext;
    }

    // Update data
    public void setData(final List<Displayable> list) {
        // Swaps the backing list without notifying observers, so drawn rows stay stale until the
        // list view refreshes.
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(final int thePosition) {
        return list.get(thePosition);
    }
    
    public long getItemId(final int thePosition) {
        Displayable obj = list.get(thePosition);
        return obj.getId();
    }

    public View getView(final int thePosition, final View theConvertView,  final ViewGroup parent ) {

        View resultView = theConvertView;

        ViewHolder holder;
        if (resultView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attach set to false gives the row the parent's layout params
            // while leaving the ListView to add it.
            resultView = inflater.inflate(R.layout.list_item_locker_dialog, parent, false);
            
            holder = new ViewHolder();
            holder.name = (TextView) resultView.findViewById(R.id.txt_title);           
            resultView.setTag(holder);
        }
        else{
            holder = (ViewHolder)resultView.getTag();
        }
        
        Displayable obj = (Displayable) getItem(thePosition);
        
        holder.name.setText(obj.getTitle());
        holder.name.setTag(Integer.valueOf(thePosition));
        
        return resultView;
        
    }

    private class ViewHolder {
        TextView name;
    }
}
