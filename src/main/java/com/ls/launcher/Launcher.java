package com.ls.launcher;

import android.app.Activity;

/**
 * The lock screen: the workspace of the current situation's items.
 */
public class Launcher extends Activity {

	private static boolean active;

	/**
	 * Whether a lock screen is showing.
	 */
	public static boolean isActive() {
		return active;
	}

	/**
	 * Runs before onCreate in subclasses that change how the lock screen starts.
	 */
	void prepare() {
	}
}
