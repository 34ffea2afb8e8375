/*
 * Handles a situation pick: stores the chosen topic's id as a one-element step array in the held
 * intent, resets the tutorial to its first position, hides the button bar and flipper layout, then
 * rebuilds buttons and refreshes.
 */
package com.ls.devicesettings;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.ListOption;
import com.ls.ui.dialog.SituationCallback;

final class StepSelectedListener implements SituationCallback {
	private final Intent intent;
	final Tutorial tutorial;

	StepSelectedListener(Tutorial tutorial, Intent intent) {
		super();
		this.tutorial = tutorial;
		this.intent = intent;
	}

	@Override
	public final void onSituationSelected(long id) {
		// The callback id indexes Tutorial.topics directly, without the plus-one offset applied to
		// help list ids.
		final ListOption option = Tutorial.topics.get((int) id);
		intent.putExtra("step", new int[] { option.getId() });
		// Reset to 0 so navigation starts at the first step of the new selection rather than a
		// stale index.
		tutorial.currentPosition = 0;

		LinearLayout buttonLayout = (LinearLayout) tutorial.findViewById(R.id.locker_button_bar);
		LinearLayout flippers = (LinearLayout) tutorial.findViewById(R.id.flipers);

		// Both layouts are hidden before initButtons and refresh run.
		flippers.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.GONE);

		tutorial.initButtons();
		tutorial.refresh();
	}
}
