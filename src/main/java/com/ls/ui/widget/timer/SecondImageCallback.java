/*
 * Load callback that puts the delivered drawable into the image view it was built with, ignoring
 * the file name and the widget reference.
 */
package com.ls.ui.widget.timer;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ls.skincache.DrawableLoadCallback;

final class SecondImageCallback extends DrawableLoadCallback {
	final TimeViewXml widget;
	private final ImageView imageView;
	
	SecondImageCallback(TimeViewXml tvxml, ImageView view) {
		widget = tvxml;
		imageView = view;
	}
	
	@Override
	public final void onDrawableLoaded(String fileName, Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}
}
