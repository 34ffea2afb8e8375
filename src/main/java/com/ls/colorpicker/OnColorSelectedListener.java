package com.ls.colorpicker;

/**
 * A listener used to notify when a color is selected from the picker
 * 
 */
public interface OnColorSelectedListener {

	/**
	 * Invoked when the color is selected from the picker
	 * 
	 * @param color
	 *            THe selected color
	 */
	public abstract void onColorSelected(Integer color);
}
