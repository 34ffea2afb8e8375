/*
 * Applies a new screen count: resizes the panel list's screens, stores the count, recentres the
 * default screen and asks for a restart.
 */
package com.ls.launcher;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class ScreenSizeChangeListener implements ScreenChangeListener {
	final PanelList panelList;

	ScreenSizeChangeListener(PanelList panelList) {
		this.panelList = panelList;
	}

	@Override
	public final void onValueChanged(int newValue) {
		if (newValue != panelList.getScreenSize()) {
			PanelList.resizeScreens(panelList, newValue);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(panelList);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("pref_key_launcher_screen_size", newValue);
			// The default becomes the middle 1-based screen: 5 screens give (5+1)/2 = 3, and 4
			// screens give 2.
			editor.putInt("pref_key_launcher_default_screen", (newValue + 1) / 2);
			editor.commit();
			PanelList.showRestartDialog(panelList);
		}
	}
};
