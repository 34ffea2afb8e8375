/*
 * Runs SkinManager.drainQueue, which loads queued images until the queue empties.
 */
package com.ls.skincache;

final class DrainThread extends Thread {
	final SkinManager manager;
	DrainThread (SkinManager manager) {
		this.manager = manager;
	}
	@Override
	public final void run() {
		manager.drainQueue();
	}
}
