package com.ls.launcher;

import android.content.ContentValues;

/**
 * An app widget placed on the lock screen, known by the id its host gave it.
 */
final class AppWidgetItem extends ItemInfo {

	int appWidgetId;

	AppWidgetItem(int appWidgetId) {
		itemType = 4;
		this.appWidgetId = appWidgetId;
	}

	@Override
	void writeValues(ContentValues values) {
		super.writeValues(values);
		values.put("appWidgetId", Integer.valueOf(appWidgetId));
	}
}
