/*
 * Supplies the fixed menu of five kinds of things that can be added to the launcher screens. The
 * constructor builds the entries once, with tags 0 to 4. getItemId returns that tag so click
 * handlers can branch on it. Each row is a single TextView that carries its entry as the view tag.
 */
package com.ls.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ls.locker.R;

import java.util.ArrayList;

/**
 * Represents a set of items which can be added to the screens. Each item has a
 * title (see {@link AddItem#title}), an icon (see {@link AddItem#icon}) and a
 * tag (see {@link AddItem#tag}).
 */
public final class AddItemAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	private final ArrayList items = new ArrayList();

	public AddItemAdapter(Launcher launcher) {

		inflater = (LayoutInflater) launcher.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final Resources resources = launcher.getResources();

		items.add(new AddItem(this, resources, R.string.group_shortcuts, R.drawable.ic_launcher_shortcut, 0));

		items.add(new AddItem(this, resources, R.string.group_widgets, R.drawable.ic_launcher_appwidget, 1));

		items.add(new AddItem(this, resources, R.string.group_live_folders, R.drawable.ic_launcher_add_folder, 2));

		items.add(new AddItem(this, resources, R.string.group_unlocker, R.drawable.unlocker, 3));

		items.add(new AddItem(this, resources, R.string.add_clock, R.drawable.clock2, 4));
	}

	private AddItem getItemAt(int position) {
		return (AddItem) items.get(position);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int position) {
		return getItemAt(position).tag;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		AddItem item = getItemAt(position);

		TextView rv;

		if (convertView == null) {
			// Inflated against the parent without attaching, so the row gets the parent's layout
			// parameters while the list stays in charge of adding it.
			rv = (TextView) inflater.inflate(R.layout.add_list_item, parent, false);
		} else {
			rv = (TextView) convertView;
		}

		// The row carries its entry, so a handler holding only the view can recover it.
		rv.setTag(item);

		rv.setText(item.title);

		// Places the icon left of the title at its intrinsic size.
		rv.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);

		return rv;
	}
}
