package com.ls.launcher;

import android.content.DialogInterface;

/**
 * An application picked from the list is placed on the shown screen.
 */
final class ApplicationPickListener implements DialogInterface.OnClickListener {

	final Launcher launcher;

	ApplicationPickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ShortcutInfo application = (ShortcutInfo) launcher.applications.getItem(which);
		Launcher.addToWorkspace(launcher, new ShortcutInfo(application));
	}
}
