/*
 * Routes clicks from the manual situation editor's buttons by view id. The home button goes to the
 * locker through ButtonBar, and each of the other five opens one editor through a static
 * AddSituationManualActivity method, given the held activity.
 */
package com.ls.locker.ui.situations;

import android.view.View;

import com.ls.location.ButtonBar;
import com.ls.locker.R;

final class AddSituationManualClickListener implements View.OnClickListener {

	final AddSituationManualActivity activity;

	AddSituationManualClickListener(AddSituationManualActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// An id not listed here matches no case and the click does nothing.
		switch (v.getId()) {
			case R.id.btnHome:
				ButtonBar.startLocker(activity);
				break;
			case R.id.name_button:
				AddSituationManualActivity.openNameEditor(activity);
				break;
			case R.id.ui_button:
				AddSituationManualActivity.openUiEditor(activity);
				break;
			case R.id.skins_button:
				AddSituationManualActivity.openSkinEditor(activity);
				break;
			case R.id.time_button:
				AddSituationManualActivity.openTimeEditor(activity);
				break;
			case R.id.phone_settings_button:
				AddSituationManualActivity.openSettingsEditor(activity);
				break;
		}
	}

}
