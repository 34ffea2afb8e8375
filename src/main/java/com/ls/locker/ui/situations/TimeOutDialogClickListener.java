/*
 * Each click starts from a new dialog, so a selection from an earlier opening is never carried
 * over.
 */
package com.ls.locker.ui.situations;

import android.view.View;
import android.widget.TextView;

import com.ls.locker.domain.settings.TimeoutOption;
import com.ls.locker.domain.situation.Situation;

/**
 * Opens a picker over the activity's timeout items. The cancel listener applies the choice.
 */
final class TimeOutDialogClickListener implements View.OnClickListener {

	final SituationManualSettingsActivity activity;

	private final Situation situation;
	private final TextView valueView;

	TimeOutDialogClickListener(
						SituationManualSettingsActivity activity,
						Situation situation,
						TextView valueView) {

		this.activity = activity;

		this.situation = situation;
		this.valueView = valueView;
	}

	@Override
	public final void onClick(View v) {
		ItemPickerDialog dialog = new ItemPickerDialog(activity, SituationManualSettingsActivity.getTimeoutItems(activity));

		TimeoutOption current = situation.getTimeout();
		// The title shows the timeout before any change, read as the option's string resource
		// through the activity.
		dialog.setDialogTitle("Time Out: " + activity.getResources().getString(current.getTitleRes()));
		// Set before show, so both a row tap and a dismissal reach the listener that shares this
		// situation and value view.
		dialog.setOnCancelListener(new TimeOutDialogCancelListener(this, dialog, situation, valueView));
		dialog.show();
	}
}
