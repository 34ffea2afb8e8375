/*
 * Any change of the checked radio button makes the UI activity show its managed dialog 1, whatever
 * id was checked.
 */
package com.ls.locker.ui.situations;

import android.widget.RadioGroup;

final class UiRadioChangeListener implements RadioGroup.OnCheckedChangeListener {

	final SituationManualUIActivity activity;

	UiRadioChangeListener(SituationManualUIActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.showDialog(1);
	}
}
