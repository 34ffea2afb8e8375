/*
 * Relays content changes to the launcher. The no-argument Handler delivers onChange on the thread
 * that created this observer.
 */
package com.ls.launcher;

import android.database.ContentObserver;
import android.os.Handler;

final class WorkspaceObserver extends ContentObserver {

	final Launcher launcher;

	public WorkspaceObserver(Launcher launcher) {
		super(new Handler());

		this.launcher = launcher;
	}

	@Override
	public final void onChange(boolean selfChange) {
		Launcher.onWorkspaceContentChanged(launcher);
	}
}
