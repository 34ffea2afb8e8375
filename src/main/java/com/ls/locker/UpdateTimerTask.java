/*
 * On each tick, queues a message to UpdateService's handler, which rewrites the notification text,
 * then reposts the shared notification under its id.
 */
package com.ls.locker;

import java.util.TimerTask;

final class UpdateTimerTask extends TimerTask {
	final UpdateService service;
	
	UpdateTimerTask(UpdateService service) {
		super();
		this.service = service;
	}

	@Override
	public final void run() {
		service.handler.sendEmptyMessage(0);
		service.notificationManager.notify(UpdateService.notificationId, UpdateService.notification);
	}
}
