/*
 * Caches a situation row's title view so SituationAdapter can rebind it without another lookup.
 */
package com.ls.locker.ui.situations;

import android.widget.TextView;

final class SituationViewHolder {

	final SituationAdapter adapter;

	TextView label;

	SituationViewHolder(SituationAdapter adapter) {
		this.adapter = adapter;
	}
}
