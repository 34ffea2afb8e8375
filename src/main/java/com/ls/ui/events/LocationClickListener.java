/*
 * Click handler that passes its EventView to ButtonBar.startLocker each time the view is clicked.
 */
package com.ls.ui.events;

import android.view.View;

final class LocationClickListener implements View.OnClickListener {
	final EventView eventView;

	LocationClickListener(EventView eventView2) {
		this.eventView = eventView2;
	}

	@Override
	public final void onClick(View view) {
		com.ls.location.ButtonBar.startLocker(eventView);
	}
}
