/*
 * Feeds a list of Displayable entries to a list view, one row per entry, showing the title and a
 * check box bound to isEnabled(). Click, check-change and context-menu listeners are held in
 * fields set from outside and attached to each row as it is bound, so the setters should be called
 * before rows are drawn; rows bound earlier keep the listener they got. The title and check box
 * are tagged with their row position as an Integer, letting one shared listener find its entry
 * through getItem.
 */
package com.ls.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.Displayable;

import java.util.List;

public class DialogAdapter extends BaseAdapter {
    List<Displayable> list;
    Context context;

    public DialogAdapter(final List<Displayable> theValues, final Context thecontext) {
        list = theValues;
        context = thecontext;
    }

    // Update data
    public void setData(final List<Displayable> list) {
        // Swaps the backing list without notifying observers, so rows already drawn keep the old
        // data until the list view refreshes.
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
        // Inflate and look up child views only when the list has no recycled row; a recycled row
        // already carries its ViewHolder in its tag.
        if (resultView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            resultView = inflater.inflate(R.layout.list_item_location, parent, false);
            
            holder = new ViewHolder();
            holder.name = (TextView) resultView.findViewById(R.id.txt_title);
            holder.checkBox = (CheckBox) resultView.findViewById(R.id.imageView);            
            resultView.setTag(holder);
        }
        else{
            holder = (ViewHolder)resultView.getTag();
        }
        
        Displayable obj = (Displayable) getItem(thePosition);
        
        holder.name.setOnClickListener(profileListener);
        holder.name.setText(obj.getTitle());
        // The position tag is how the shared profileListener learns which row was clicked.
        holder.name.setTag(Integer.valueOf(thePosition));
        
        // Set only when a context listener exists; with none, a recycled row keeps whatever
        // context listener it was given earlier.
        if(getContextListener() != null) {
            holder.name.setOnCreateContextMenuListener(getContextListener());
        }

        // Detach the listener before setChecked so restoring a recycled row's state does not fire
        // checkedListener as if the user had toggled it.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(obj.isEnabled());
        holder.checkBox.setOnCheckedChangeListener(checkedListener);
        holder.checkBox.setTag(Integer.valueOf(thePosition));
        
        return resultView;
        
    }

    private class ViewHolder {
        TextView name;
        CheckBox checkBox;
    }
    
    private View.OnClickListener profileListener;

    public View.OnClickListener getProfileListener() {
        return profileListener;
    }

    public void setProfileListener(final View.OnClickListener profileListener) {
        this.profileListener = profileListener;
    }
    
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return checkedListener;
    }

    public void setCheckedListener(final CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }
    
    private View.OnCreateContextMenuListener contextListener;

    public View.OnCreateContextMenuListener getContextListener() {
        return contextListener;
    }

    public void setContextListener(final View.OnCreateContextMenuListener contextListener) {
        this.contextListener = contextListener;
    }
}
