package com.ls.skincache;

import android.graphics.drawable.Drawable;

/**
 * 
 * Callback interface for asynchronous drawable loading.
 * 
 * 
 */
public abstract class DrawableLoadCallback {

	/**
	 * 
	 * Triggered when a drawable is finished loading
	 * 
	 * @param name
	 *            The drawable name
	 * @param drawable
	 *            The drawable, note that if you are going to modify the
	 *            drawable, you'll need a copy, as if you set alpha, or setting a
	 *            filter, it will change the instance received by all callbacks
	 */
	public abstract void onDrawableLoaded(final String name,
			Drawable drawable);

}
