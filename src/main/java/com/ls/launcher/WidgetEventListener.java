/*
 * Action target listener that, whenever a target is added, calls ActionUtils.vibrateAndFinish on
 * the launcher.
 */
package com.ls.launcher;

import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;

final class WidgetEventListener implements
		ActionTargetListener {
	final Launcher launcher;

	WidgetEventListener(Launcher launcher1) {
		launcher = launcher1;
	}

	@Override
	public final void addTarget(ActionTarget target) {
		ActionUtils.vibrateAndFinish(launcher);
	}
}
