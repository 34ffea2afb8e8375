/*
 * Each run asks the clock view to post an update; the view is held weakly, so once it is collected
 * runs do nothing.
 */
package com.ls.ui.widget.timer;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

final class TickTimerTask extends TimerTask {	
	WeakReference widgetRef;
	
	public TickTimerTask(TimeViewXml widget) {
		widgetRef = new WeakReference(widget);
	}

	@Override
	public final void run() {
		TimeViewXml timeViewXml = (TimeViewXml) widgetRef.get();	
		if (timeViewXml != null) {			
			timeViewXml.postUpdate();
		}
	}
}
