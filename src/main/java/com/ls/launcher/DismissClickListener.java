/*
 * Dialog button handler whose onClick does nothing; the stored PanelList is not used by it.
 */
package com.ls.launcher;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final PanelList panelList;

	DismissClickListener(PanelList panelList) {
		this.panelList = panelList;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//Intentionally empty
	}
};
