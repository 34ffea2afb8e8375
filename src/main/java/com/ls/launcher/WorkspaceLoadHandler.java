package com.ls.launcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Schedules binding of items and app widgets for the launcher. Widgets of the
 * current screen are queued first; the widgets are bound once the message
 * queue is idle.
 */
final class WorkspaceLoadHandler extends Handler implements MessageQueue.IdleHandler {

	/**
	 * A weak reference, so queued messages do not keep the launcher alive. Messages are dropped
	 * once it has been cleared.
	 */
	private final WeakReference launcherRef;

	/**
	 * Holds pending widget bindings, those of the current screen first.
	 */
	private final LinkedList pending;

	private final ArrayList items;

	private final ApplicationListAdapter callbacks;

	public boolean stopped = false;

	WorkspaceLoadHandler(Launcher launcher, ArrayList items, ArrayList appWidgets, ApplicationListAdapter callbacks) {

		launcherRef = new WeakReference(launcher);

		this.items = items;

		this.callbacks = callbacks;

		int current = launcher.workspace.getCurrentScreen();
		int count = appWidgets.size();
		pending = new LinkedList();

		for (int i = 0; i < count; i++) {
			AppWidgetItem widget = (AppWidgetItem) appWidgets.get(i);
			if (widget.screen == current) {
				// Current-screen widgets are put in front, which reverses their order among
				// themselves. Widgets on other screens keep their order.
				pending.addFirst(widget);
			} else {
				pending.addLast(widget);
			}
		}
	}

	/*
	 * Instructs the handler to schedule binding of all items.
	 */
	public final void scheduleLoad() {

		// arg1 0 and arg2 items.size() pass the whole item range to bindItems.
		obtainMessage(1, 0, items.size()).sendToTarget();
	}

	/*
	 * Instructs the handler to schedule the final binding step.
	 */
	public final void scheduleBind() {
		obtainMessage(3).sendToTarget();
	}

	/*
	 * Registers this handler to be run when the message queue is idle.
	 */
	public final void registerIdleHandler() {
		// Looper.myQueue() is the caller's queue, so call this on the thread this handler was
		// created on.
		Looper.myQueue().addIdleHandler(this);
	}

	/**
	 * Handles all messages.
	 */
	@Override
	public final void handleMessage(Message msg) {

		Launcher launcher = (Launcher) launcherRef.get();

		// Once stopped is set or the launcher is gone, every pending message is ignored.
		if (launcher == null || stopped) {
			return;
		}

		switch (msg.what) {

		// Binds the items in the given range.
		case 1:
			Launcher.bindItems(launcher, this, items, msg.arg1, msg.arg2);
			break;

		/*
		 * Binds the pending application widgets.
		 */
		case 2:
			Launcher.bindAppWidgets(launcher, this, pending);
			break;

		// Finishes binding.
		case 3:
			Launcher.finishBinding(launcher, this, callbacks);
			break;
		}
	}

	/**
	 * Called upon idle state. Sends the widget binding message. Always
	 * returns <tt>false</tt>.
	 */
	@Override
	public final boolean queueIdle() {

		obtainMessage(2).sendToTarget();

		// Returning false removes this idle handler after one run, so each registration sends the
		// widget message once.
		return false;
	}
}
