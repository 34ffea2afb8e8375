package com.ls.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

final class ShortcutItem extends TitledItemInfo {
	Intent.ShortcutIconResource iconResource;
	int displayMode;
	Drawable icon;
	boolean enabled;
	Uri uri;
	Intent intent;

	ShortcutItem() {
		// item type of a shortcut
		itemType = 3;
	}

	/**
	 * Write the fields of this item to the DB
	 * 
	 * @param values the object in which to place the state
	 */
	@Override
	final void writeValues(ContentValues values) {
		super.writeValues(values);

		// label and uri must be set before writing. The intent and icon resource columns are left
		// out when their fields are null, and iconType is always 0.
		values.put("title", label.toString());
		values.put("uri", uri.toString());
		if (intent != null) {
			values.put("intent", intent.toUri(0));
		}
		values.put("iconType", 0);
		values.put("displayMode", displayMode);
		if (iconResource != null) {
			values.put("iconPackage", iconResource.packageName);
			values.put("iconResource", iconResource.resourceName);
		}
	}
}
