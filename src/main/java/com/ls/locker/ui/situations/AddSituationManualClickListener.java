package com.ls.locker.ui.situations;

import android.view.View;

import com.ls.location.ButtonBar;
import com.ls.locker.R;

/**
 * Routes the manual editor's buttons by view id. Other ids do nothing.
 */
final class AddSituationManualClickListener implements View.OnClickListener {

	final AddSituationManualActivity activity;

	AddSituationManualClickListener(AddSituationManualActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The R.id cases must be compile-time constants for this switch to build.
		switch (v.getId()) {
			case R.id.btnHome:
				ButtonBar.startLocker(activity);
				break;
			case R.id.name_button:
				activity.openNamingSituation();
				break;
			case R.id.ui_button:
				activity.openUIPicker();
				break;
			case R.id.skins_button:
				activity.openSkinPicker();
				break;
			case R.id.time_button:
				activity.openTimePicker();
				break;
			case R.id.phone_settings_button:
				activity.openSetPhoneSettings();
				break;
		}
	}

}
