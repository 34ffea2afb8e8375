/*
 * Moves the tutorial back one step through its shared currentPosition and redraws via showStep
 * with the stored step ids and labels.
 */
package com.ls.devicesettings;

import android.view.View;

final class PreviousStepListener implements View.OnClickListener {
	private final String[] labels;
	private final int[] stepIds;
	final Tutorial tutorial;

	PreviousStepListener(Tutorial tutorial, int[] stepIds, String[] labels) {
		super();
		this.tutorial = tutorial;
		this.stepIds = stepIds;
		this.labels = labels;
	}

	@Override
	public final void onClick(View view) {
		// Position 0 is the first step, so clicks there are ignored and this listener never makes
		// the position negative.
		if (tutorial.currentPosition != 0) {
			tutorial.currentPosition--;
			tutorial.showStep(stepIds, labels);
		}

	}

}
