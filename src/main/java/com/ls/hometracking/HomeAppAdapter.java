/*
 * Backs the home-screen selector list. The owning activity hands it ResolveInfo entries through
 * setItems, and each row shows the entry's icon and label, loaded from the package manager each
 * time the row is bound. Position is the only key, and rows are looked up by index in the internal
 * list.
 */
package com.ls.hometracking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for showing list of application icons and names.
 */
public final class HomeAppAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List items;

	private PackageManager packageManager;

	public HomeAppAdapter(Context context) {

		this.inflater = LayoutInflater.from(context);

		this.items = new ArrayList();

		this.packageManager = context.getPackageManager();
	}

	public final ResolveInfo getItemAt(int position) {
		return (ResolveInfo) items.get(position);
	}

	/**
	 * Replaces the contents but keeps the same list object, so the adapter always owns its own
	 * list. Callers must still call notifyDataSetChanged afterwards.
	 */
	public final void setItems(List values) {

		items.clear();

		items.addAll(values);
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
		return ((ResolveInfo)items.get(position)).specificIndex;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup root) {

		ResolveInfo info = getItemAt(position);

		Drawable icon = info.activityInfo.loadIcon(packageManager);
		CharSequence name = info.activityInfo.applicationInfo.name;

		// The label from loadLabel replaces the value read just above. When it is null, the
		// activity's class name is shown instead.
		name = info.activityInfo.loadLabel(packageManager);

		if (name == null) {
			name = info.activityInfo.name;
		}

		// Reuses a recycled row when one is given and inflates the template only on first use.
		if (convertView == null) {
			// Creates the layout inflating the XML template
			convertView = inflater.inflate(R.layout.application_item, null);
		}

		((ImageView) convertView.findViewById(R.id.application_icon)).setImageDrawable(icon);
		((TextView) convertView.findViewById(R.id.application_name)).setText(name);

		return convertView;
	}
}
