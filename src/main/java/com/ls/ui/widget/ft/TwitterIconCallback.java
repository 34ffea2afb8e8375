/*
 * Stores the loaded Twitter icon bitmap in FTWidgetProvider's shared static field, then calls
 * refreshWidget. That shows whichever icon matches the current mode in the left region and rebinds
 * the clicks. The drawable must be a BitmapDrawable.
 */
package com.ls.ui.widget.ft;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.ls.skincache.DrawableLoadCallback;

final class TwitterIconCallback extends DrawableLoadCallback {

	private final Context context;
	private final RemoteViews views;
	final FTWidgetProvider provider;

	TwitterIconCallback(FTWidgetProvider provider, Context context, RemoteViews views) {
		this.provider = provider;
		this.context = context;
		this.views = views;
	}

	@Override
	public final void onDrawableLoaded(String imageName, Drawable drawable) {
		FTWidgetProvider.twitterIconBitmap = ((BitmapDrawable) drawable).getBitmap();
		FTWidgetProvider.refreshWidget(context, views);
	}
}
