package com.ls.launcher;

/**
 * An interface which is used to create a callback for setting values.
 * Implementations apply those values.
 */
public interface ScreenChangeListener {

	/**
	 * Called when a value is set.
	 *
	 * @param newValue the new value
	 */
	void onValueChanged(final int newValue);
}
