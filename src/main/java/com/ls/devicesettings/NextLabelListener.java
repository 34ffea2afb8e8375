/*
 * Advances the tutorial's shared currentPosition by one and redraws the description from the
 * stored labels.
 */
package com.ls.devicesettings;

import android.view.View;

final class NextLabelListener implements View.OnClickListener {
	private final String[] labels;
	final Tutorial tutorial;

	NextLabelListener(Tutorial tutorial, String[] labels) {
		super();
		this.tutorial = tutorial;
		this.labels = labels;
	}

	@Override
	public final void onClick(View view) {
		// Stops at the last label: with 3 labels, position 2 is the end and further clicks change
		// nothing.
		if (tutorial.currentPosition < labels.length - 1) {
			tutorial.currentPosition++;
			tutorial.showDescription(labels);
		}
	}

}
