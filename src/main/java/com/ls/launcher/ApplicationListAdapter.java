/*
 * Turns a list of shortcut entries into grid cells. Each cell is the inflated boxed layout, used
 * as a TextView that shows the entry's icon above its title. An entry's icon is converted the
 * first time the entry is shown, and the converted drawable is stored back into the entry so later
 * calls reuse it.
 */
package com.ls.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ls.locker.R;

import java.util.ArrayList;

public final class ApplicationListAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;

    public ApplicationListAdapter(Context context, ArrayList list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        // Every list element must be a ShortcutInfo, or this cast throws ClassCastException.
        ShortcutInfo shortcutInfo = (ShortcutInfo) getItem(i);
        View view1;
        // A recycled row view is reused as is, and only new rows are inflated.
        if (view == null) {
            view1 = inflater.inflate(R.layout.application_boxed, parent, false);
        } else {
            view1 = view;
        }
        // The resolved flag is set after conversion, so later getView calls for the same entry
        // skip createIconDrawable.
        if (!shortcutInfo.resolved) {
            Drawable drawable = IconUtils.createIconDrawable(shortcutInfo.icon, getContext());
            shortcutInfo.icon = drawable;
            shortcutInfo.resolved = true;
        }
        ((TextView) view1).setCompoundDrawablesWithIntrinsicBounds(null, shortcutInfo.icon, null, null);
        ((TextView) view1).setText(shortcutInfo.title);
        return view1;
    }
}
