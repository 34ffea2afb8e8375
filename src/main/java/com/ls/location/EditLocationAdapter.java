/*
 * Binds a list of SettingsItem rows for a ListView, using either an add row or a situation row
 * whose delete button and checkbox are shown or hidden by the item's layout mode. Callers supply
 * the title, delete and checked listeners through setters. The title and delete listeners are
 * attached only when a row is first inflated, so rows inflated before a setter call keep the
 * earlier value. The checked listener is attached on every bind. Each row's controls are tagged
 * with the item position, which is how the shared listeners tell rows apart.
 */
package com.ls.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsItem;

import java.util.List;

/**
 * Row layout depends on each item's getLayoutMode(), which must be one of the four VIEW_TYPE
 * values.
 */
public class EditLocationAdapter extends BaseAdapter {


    /**
     * ListView needs getItemViewType to fall in 0 to VIEW_TYPE_COUNT - 1, so these stay contiguous
     * from 0.
     */
    public static final int VIEW_TYPE_BUTTON = 0;
    public static final int VIEW_TYPE_VIEW_SITUATION = 1;
    public static final int VIEW_TYPE_VIEW_SITUATION_NO_X_BUTTON = 2;
    public static final int VIEW_TYPE_VIEW_SITUATION_NO_CHECKBOX = 3;

    private static final int VIEW_TYPE_COUNT = 4;

    private LayoutInflater inflater;
    private List<SettingsItem> list;

    private View.OnClickListener profileListener;
    private View.OnClickListener deleteListener;
    private CompoundButton.OnCheckedChangeListener checkedListener;


    public EditLocationAdapter(Context theContext, List<SettingsItem> theList) {
        // Rejected early because every count and lookup reads the list.
        if (theList == null) {
            throw new IllegalArgumentException("Input list can't be null");
        }

        inflater = LayoutInflater.from(theContext);
        list = theList;
    }

    public void setData(List<SettingsItem> list) {
        this.list = list;
    }

    /**
     * Items after thePosition shift down by one, so position tags on visible rows are stale until
     * the list redraws.
     */
    public void removeValueFromList(int thePosition) {
        list.remove(thePosition);
    }


    public void setRemoveListener(View.OnClickListener removeListener) {
        this.deleteListener = removeListener;
    }


    @Override
    public int getItemViewType(int position) {
        return list.get(position).getLayoutMode();
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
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
        // The id comes from the item rather than its position, so it stays with the item when rows
        // are removed.
        SettingsItem obj = list.get(thePosition);
        return obj.getItemId();
    }

    @Override
    public View getView(int thePosition, View theConvertView, ViewGroup theParent) {
        View resultView = theConvertView;
        ViewHolder_Add_Situation viewHolder = null;
        ViewHolder_Situation holder_view_situation = null;
        SettingsItem obj = (SettingsItem) getItem(thePosition);

        // ListView only passes in a convert view of the same view type, so each getTag() cast
        // below matches the holder created for that type.
        int type = getItemViewType(thePosition);

        switch (type) {
            // The add row is only inflated or reused; no item data is bound to it.
            case VIEW_TYPE_BUTTON:
                if (resultView == null) {
                    resultView = inflater.inflate(R.layout.list_item_add_situation,
                            null);
                    viewHolder = new ViewHolder_Add_Situation();
                    resultView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder_Add_Situation) resultView.getTag();
                }
                break;

            case VIEW_TYPE_VIEW_SITUATION:
            // The three modes share one layout and differ only in which controls are hidden. That
            // is set once at inflation, which is enough because recycled views come back only for
            // the same type.
            case VIEW_TYPE_VIEW_SITUATION_NO_X_BUTTON:
            case VIEW_TYPE_VIEW_SITUATION_NO_CHECKBOX:
                if (resultView == null) {
                    resultView = inflater.inflate(R.layout.list_item_view_situation,
                            null);
                    holder_view_situation = new ViewHolder_Situation();
                    holder_view_situation.name = (TextView) resultView.findViewById(R.id.txttitle);
                    holder_view_situation.fake = (TextView) resultView.findViewById(R.id.fake);
                    holder_view_situation.name.setOnClickListener(profileListener);
                    holder_view_situation.checkBox = (CheckBox) resultView.findViewById(R.id.imageView);
                    holder_view_situation.delete = (ImageButton) resultView.findViewById(R.id.imageButtonDelete);

                    if (type == VIEW_TYPE_VIEW_SITUATION_NO_X_BUTTON) {
                        holder_view_situation.delete.setVisibility(View.GONE);
                    } else {
                        holder_view_situation.delete.setVisibility(View.VISIBLE);
                        holder_view_situation.delete.setOnClickListener(deleteListener);
                    }

                    if (type == VIEW_TYPE_VIEW_SITUATION_NO_CHECKBOX) {
                        holder_view_situation.checkBox.setVisibility(View.GONE);
                        holder_view_situation.fake.setVisibility(View.GONE);
                        // Shifts the title right by the fake view's width. For example, a width of
                        // 40 and an existing left padding of 8 give a left padding of 48. Top,
                        // right and bottom padding become 0.
                        holder_view_situation.name.setPadding(
                                holder_view_situation.fake.getLayoutParams().width + holder_view_situation.name.getPaddingLeft(),
                                0,
                                0,
                                0
                        );
                    } else {
                        holder_view_situation.checkBox.setVisibility(View.VISIBLE);
                    }
                    resultView.setTag(holder_view_situation);
                } else {
                    holder_view_situation = (ViewHolder_Situation) resultView.getTag();
                }

                // Tags carry the current position so the delete, title and checkbox listeners can
                // tell which item was hit. They are reset on every bind because a recycled row may
                // now show another position.
                holder_view_situation.delete.setTag(thePosition);
                holder_view_situation.name.setText(obj.getTitle());
                holder_view_situation.name.setTag(thePosition);

                // Detaching the listener before setChecked keeps the bind itself from firing
                // checkedListener; it is reattached right after.
                holder_view_situation.checkBox.setOnCheckedChangeListener(null);
                holder_view_situation.checkBox.setChecked(obj.isChecked());
                holder_view_situation.checkBox.setOnCheckedChangeListener(checkedListener);
                holder_view_situation.checkBox.setTag(thePosition);

                break;


        }

        return resultView;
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

    /**
     * Holder for the add row, stored on the view's tag so a reused add row can be recognised.
     */
    private class ViewHolder_Add_Situation {
        TextView title;
    }

    private class ViewHolder_Situation {
        TextView name;
        CheckBox checkBox;
        TextView fake;
        ImageButton delete;
    }


}
