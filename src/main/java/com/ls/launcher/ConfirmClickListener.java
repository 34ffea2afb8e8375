/*
 * Dialog button handler that passes the stored PanelList to
 * ScreenIntentReceiver.showLockerIfActive, whichever button was pressed.
 */
package com.ls.launcher;

import android.content.DialogInterface;

import com.ls.locker.ScreenIntentReceiver;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	ConfirmClickListener(PanelList panelList) {
		this.panelList = panelList;
	}

	final PanelList panelList;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ScreenIntentReceiver.showLockerIfActive(panelList);
	}
};
