/*
 * Carries one key and drawable copy to a DrawableLoadCallback, so DrawableCache can post the
 * delivery to its Handler's thread; run only forwards them.
 */
package com.ls.skincache;

import android.graphics.drawable.Drawable;

final class DrawableCallbackRunnable implements Runnable {

	final DrawableCache cache;
	private final DrawableLoadCallback callback;
	private final String key;
	private final Drawable drawable;
	
	DrawableCallbackRunnable(final DrawableCache cache,
			final DrawableLoadCallback callback, final String key,
			final Drawable drawable) {
		this.cache = cache;
		this.callback = callback;
		this.key = key;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		callback.onDrawableLoaded(key, drawable);
	}
}
