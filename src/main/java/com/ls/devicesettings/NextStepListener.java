/*
 * Moves the tutorial forward one step through its shared currentPosition and redraws via showStep
 * with the stored step ids and labels.
 */
package com.ls.devicesettings;

import android.view.View;

final class NextStepListener implements View.OnClickListener {
	private final String[] labels;
	private final int[] stepIds;
	final Tutorial tutorial;

	NextStepListener(Tutorial tutorial, int[] stepIds, String[] labels) {
		super();
		this.tutorial = tutorial;
		this.stepIds = stepIds;
		this.labels = labels;
	}

	@Override
	public final void onClick(View view) {
		// With step ids {17, 18, 19} the last index is 2, so a click at position 2 changes
		// nothing.
		if (tutorial.currentPosition != stepIds.length - 1) {
			tutorial.currentPosition++;
			tutorial.showStep(stepIds, labels);
		}
	}
}
