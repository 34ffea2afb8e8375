/*
 * Reloads the widget theme through the provider when the "pref_key_profile" preference changes,
 * reusing the context and RemoteViews captured when onUpdate created this listener. Changes to
 * other keys are ignored.
 */
package com.ls.ui.widget.ft;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	private final Context context;
	private final RemoteViews views;
	final FTWidgetProvider provider;

	PreferenceChangeListener(FTWidgetProvider provider2, Context context, RemoteViews views) {
		this.provider = provider2;
		this.context = context;
		this.views = views;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.contentEquals("pref_key_profile")) {
			provider.loadTheme(context, views);
		}
	}

}
