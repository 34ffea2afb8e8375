/*
 * Calls onLauncherCheckChanged on the UI activity whenever the check box flips. Neither the button
 * nor the new checked value is passed on.
 */
package com.ls.locker.ui.situations;

import android.widget.CompoundButton;

final class UiCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final SituationManualUIActivity activity;

	UiCheckChangeListener(SituationManualUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.onLauncherCheckChanged();
	}
}
