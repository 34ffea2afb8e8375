package com.ls.launcher;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * One row of the add menu: its title, its icon and the tag that tells what it adds.
 */
final class AddItem {

	final AddItemAdapter adapter;

	final CharSequence title;

	final Drawable icon;

	final int tag;

	AddItem(AddItemAdapter adapter, Resources resources, int titleRes, int iconRes, int tag) {
		this.adapter = adapter;
		title = resources.getString(titleRes);
		icon = resources.getDrawable(iconRes);
		this.tag = tag;
	}
}
