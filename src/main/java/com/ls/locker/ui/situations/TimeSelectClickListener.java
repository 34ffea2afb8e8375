/*
 * Starts the SelectedTime screen for a result under request code 2, which the time activity
 * receives back in onActivityResult.
 */
package com.ls.locker.ui.situations;

import android.content.Intent;
import android.view.View;

import com.ls.ui.widget.timeselector.SelectedTime;

final class TimeSelectClickListener implements View.OnClickListener {

	final SituationManualTimeActivity activity;

	TimeSelectClickListener(SituationManualTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SelectedTime.class);
		activity.startActivityForResult(intent, 2);
	}

}
