/*
 * Persists a newly chosen default screen to shared preferences and then asks PanelList to show its
 * restart dialog.
 */
package com.ls.launcher;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class DefaultScreenListener implements ScreenChangeListener {
	final PanelList panelList;

	DefaultScreenListener(PanelList panelList) {
		this.panelList = panelList;
	}

	@Override
	public final void onValueChanged(int newValue) {
		// Equal values are ignored, so reselecting the current default screen neither writes the
		// preference nor prompts a restart.
		if (newValue != PanelList.getDefaultScreen(panelList)) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(panelList);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("pref_key_launcher_default_screen", newValue);
			editor.commit();
			PanelList.showRestartDialog(panelList);
		}
	}
};
