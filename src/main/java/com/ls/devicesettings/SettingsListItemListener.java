/*
 * Reacts to a situation chosen in a dialog: it loads the situation by id through a new
 * SituationFacade and passes it to SituationsHelper.switchSituation along with the SettingsList
 * and false.
 */
package com.ls.devicesettings;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.facade.SituationFacade;
import com.ls.ui.dialog.SituationCallback;

final class SettingsListItemListener implements SituationCallback {
	
	final SettingsList settingsList;
	
	SettingsListItemListener(SettingsList settingsList) {
		this.settingsList = settingsList;
	}
	
	@Override
	public final void onSituationSelected(long id) {
		SituationsHelper.switchSituation(settingsList, new SituationFacade().getSituation(id), false);
	}
	
}
