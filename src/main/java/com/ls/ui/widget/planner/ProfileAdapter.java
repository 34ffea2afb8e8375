/*
 * Binds a list of Displayable items to list rows, each showing a title, an enabled checkbox and a
 * rounded color swatch. Rows are inflated once and then reused through a view holder kept in the
 * row's tag. Every clickable child carries its row position as a tag, so the shared listeners set
 * from outside can find the item. A row picks up the current listeners each time it is bound, so a
 * listener set later reaches only rows bound after that.
 */
package com.ls.ui.widget.planner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.Displayable;
import com.ls.util.DrawableGenerator;

import java.util.List;

public class ProfileAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private View.OnClickListener profileListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private View.OnClickListener setColorListener;
    private List<Displayable> list;

    /**
     * A null list is rejected here so that getCount can read its size directly.
     */
    public ProfileAdapter(Context theContext, List<Displayable> theList) {
        if (theList == null) {
            throw new IllegalArgumentException("Input list can't be null");
        }
        inflater = LayoutInflater.from(theContext);
        list = theList;
    }

    public void setData(List<Displayable> list) {
        this.list = list;
    }

    /**
     * Neither this nor setData refreshes the list, so call notifyDataSetChanged afterwards to keep
     * rows and position tags in step with the contents.
     */
    public void removeValueFromList(int thePosition) {
        list.remove(thePosition);
    }

    /**
     * The listener passed here is the one attached to each row's color swatch.
     */
    public void setRemoveListener(View.OnClickListener setColorListener) {
        this.setColorListener = setColorListener;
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
        // Row ids come from the item's own id, not from its position.
        Displayable obj = (Displayable) list.get(thePosition);
        return obj.getId();
    }

    @Override
    public View getView(int thePosition, View theConvertView, ViewGroup theParent) {
        View resultView = theConvertView;
        Displayable obj = (Displayable) getItem(thePosition);
        ViewHolder holder = null;
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        if (resultView == null) {
            resultView = inflater.inflate(R.layout.list_item_view_situation, null);
            holder = new ViewHolder();
            holder.name = (TextView) resultView.findViewById(R.id.txttitle);
            holder.checkBox = (CheckBox) resultView.findViewById(R.id.imageView);
            holder.color = (ImageView) resultView.findViewById(R.id.imageButtonDelete);
            resultView.setTag(holder);
        } else {
            holder = (ViewHolder) resultView.getTag();
        }
        // Clears any image so only the background swatch shows on a reused row.
        holder.color.setImageDrawable(null);
        holder.color.setBackgroundDrawable(DrawableGenerator.getRoundedColorDrawable(obj.getColor(), inflater.getContext()));
        holder.color.setOnClickListener(setColorListener);
        holder.color.setTag(thePosition);
        holder.name.setText(obj.getTitle());
        holder.name.setOnClickListener(profileListener);
        holder.name.setTag(Integer.valueOf(thePosition));
        // The old listener is detached first so that setting the checked state of a reused row
        // does not report a change for the item it showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(obj.isEnabled());
        holder.checkBox.setOnCheckedChangeListener(checkedListener);
        holder.checkBox.setTag(Integer.valueOf(thePosition));
        return resultView;
    }

    private class ViewHolder {
        TextView name;
        CheckBox checkBox;
        ImageView color;
    }

    public View.OnClickListener getProfileListener() {
        return profileListener;
    }

    public void setProfileListener(View.OnClickListener profileListener) {
        this.profileListener = profileListener;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return checkedListener;
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

}
