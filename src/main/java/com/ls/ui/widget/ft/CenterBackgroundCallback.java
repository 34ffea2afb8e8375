/*
 * Receives the loaded center background image and puts its bitmap on the widget's center region in
 * the shared RemoteViews. It then has FTWidgetProvider rebind the three click intents and push a
 * partial update. A drawable that is not a BitmapDrawable makes the cast throw.
 */
package com.ls.ui.widget.ft;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.ls.locker.R;
import com.ls.skincache.DrawableLoadCallback;

final class CenterBackgroundCallback extends DrawableLoadCallback {

	private final Context context;
	private final RemoteViews views;
	final FTWidgetProvider provider;

	CenterBackgroundCallback(FTWidgetProvider provider, RemoteViews views, Context context) {
		this.provider = provider;
		this.views = views;
		this.context = context;
	}

	@Override
	public final void onDrawableLoaded(String imageName, Drawable drawable) {
		views.setImageViewBitmap(R.id.ft_widget_main_bg_center, ((BitmapDrawable) drawable).getBitmap());
		FTWidgetProvider.bindClickIntents(views, context);
	}
}
