/*
 * View click handler that does nothing, letting a view take clicks without any action.
 */
package com.ls.launcher;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final PanelList panelList;

	EmptyClickListener(PanelList panelList) {
		this.panelList = panelList;
	}

	@Override
	public final void onClick(View v) {
		//Intentionally empty
	}

};
