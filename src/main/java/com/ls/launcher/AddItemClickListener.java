package com.ls.launcher;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A row picked in the add menu adds what its tag tells.
 */
final class AddItemClickListener implements DialogInterface.OnClickListener {

	final Launcher launcher;

	AddItemClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Launcher.addItem(launcher, (int) ((AlertDialog) dialog).getListView().getAdapter().getItemId(which));
	}
}
