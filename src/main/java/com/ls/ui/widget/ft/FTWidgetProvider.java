/*
 * Drives a home screen widget with a Facebook mode and a Twitter mode. onUpdate, the
 * "action_update" broadcast and a profile preference change all call loadTheme, which picks the
 * current situation's skin and asks the skin manager for four images. The callbacks for those
 * images write bitmaps into a RemoteViews and push partial updates. Taps come back as broadcasts
 * to this provider: the left region flips the isFacebook flag, and the center and right regions
 * open ViewFacebook or ViewTwitter according to that flag. The flag, the icon bitmaps and the skin
 * manager are static, so all widget instances in the process share them.
 */
package com.ls.ui.widget.ft;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;
import com.ls.locker.domain.situation.Situation;
import com.ls.skincache.LayoutStyle;
import com.ls.skincache.SkinManager;

public class FTWidgetProvider extends AppWidgetProvider {

	/**
	 * Static, so all widget instances share the mode; it is true whenever the class is loaded and
	 * is flipped only by toggleSource.
	 */
	private static Boolean isFacebook = true;
	/**
	 * Set by the icon callbacks and read by refreshWidget; null until the matching image has
	 * loaded.
	 */
	static Bitmap twitterIconBitmap;
	static Bitmap facebookIconBitmap;

	private static SkinManager themeLoader;

	/**
	 * Shared preferences hold their listeners weakly, so the last one registered is kept here.
	 */
	private static PreferenceChangeListener profileListener;

	void loadTheme(Context context, RemoteViews views) {
		Situation situation = SituationsHelper.getSituation(context);
		SkinService service = new SkinService();
		Skin skin = service.get(situation.getSkinId());
		// The skin manager is kept across calls and replaced only on first use or when the
		// situation's skin name differs from the cached one.
		if (themeLoader == null || !themeLoader.getSkinName().contentEquals(skin.getName())) {
			themeLoader = SkinManager.obtain(context, skin.getName(), skin.getType(), "White Frost");
		}
		views.setTextColor(R.id.ft_widget_txt, ((LayoutStyle) themeLoader.getOverrides().get("social_widget")).getLeft());
		// All four callbacks write into this same views object, and each one pushes a partial
		// update when its image arrives.
		themeLoader.loadImage("ft_widget_facebook_icon_fake.png", new FacebookIconCallback(this, context, views));
		themeLoader.loadImage("ft_widget_twitter_icon_fake.png", new TwitterIconCallback(this, context, views));
		themeLoader.loadImage("ft_widget_main_bg_fake.png", new CenterBackgroundCallback(this, views, context));
		themeLoader.loadImage("ft_widget_enter_active_fake.png", new RightBackgroundCallback(this, views, context));
	}

	/**
	 * Attaches three broadcasts aimed back at this provider, one action per region, then partially
	 * updates every instance of this provider. A partial update merges into what is already shown,
	 * so regions that views leaves untouched keep their content.
	 */
	static void bindClickIntents(RemoteViews views, Context context) {
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
		Intent intentChangeState = new Intent(context, FTWidgetProvider.class);
		Intent intentEnter = new Intent(context, FTWidgetProvider.class);
		Intent intentPost = new Intent(context, FTWidgetProvider.class);
		intentPost.setAction(WidgetActions.postButtonAction);
		intentEnter.setAction(WidgetActions.enterPostAction);
		intentChangeState.setAction(WidgetActions.enterChangeStateAction);
		// All three share request code 0 but stay distinct PendingIntents, because their intents
		// carry different actions.
		PendingIntent pendingIntentChangeState = PendingIntent.getBroadcast(context, 0,
				intentChangeState, 0);
		PendingIntent pendingIntentPost = PendingIntent.getBroadcast(context, 0, intentPost, 0);
		PendingIntent pendingIntentEnter = PendingIntent.getBroadcast(context, 0,
				intentEnter, 0);
		views.setOnClickPendingIntent(R.id.ft_widget_main_bg_rigth, pendingIntentPost);
		views.setOnClickPendingIntent(R.id.ft_widget_main_bg_center, pendingIntentEnter);
		views.setOnClickPendingIntent(R.id.ft_widget_main_bg_left, pendingIntentChangeState);
		ComponentName widget = new ComponentName(context, FTWidgetProvider.class);
		widgetManager.partiallyUpdateAppWidget(widgetManager.getAppWidgetIds(widget), views);
	}

	static void refreshWidget(Context context, RemoteViews remoteViews) {
		if (isFacebook) {
			remoteViews.setImageViewBitmap(R.id.ft_widget_main_bg_left, facebookIconBitmap);
		} else {
			remoteViews.setImageViewBitmap(R.id.ft_widget_main_bg_left, twitterIconBitmap);
		}
		bindClickIntents(remoteViews, context);
	}

	/**
	 * Flips the mode and redraws the left icon using whichever bitmaps the callbacks last stored.
	 */
	private static void toggleSource(Context context, RemoteViews views) {
		isFacebook = !isFacebook;
		refreshWidget(context, views);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.main_widget_look_x);
		// Both the widget's own left tap and the broadcast sent by the two activities' switch
		// buttons toggle the mode.
		if (intent.getAction().contentEquals(WidgetActions.enterChangeStateAction)) {
			toggleSource(context, remoteViews);
		} else if (intent.getAction().contentEquals(WidgetActions.enterPostAction)
				|| intent.getAction().contentEquals(WidgetActions.postButtonAction)) {
			// The center and right regions open the post screen for the active network. The extra
			// records which network was chosen.
			if (isFacebook) {
				final Intent intentFB = new Intent(context, ViewFacebook.class);
				intentFB.putExtra("isfacebook", isFacebook);
				PendingIntent pendingIntentEnter = PendingIntent.getActivity(context, 0, intentFB, 0);
				try {
					// send launches the chosen activity at once; a cancelled PendingIntent is only
					// logged.
					pendingIntentEnter.send();
				} catch (PendingIntent.CanceledException e1) {
					e1.printStackTrace();
				}
			} else {
				final Intent intentTW = new Intent(context, ViewTwitter.class);
				intentTW.putExtra("isfacebook", isFacebook);
				PendingIntent pendingIntentEnter = PendingIntent.getActivity(context, 0, intentTW, 0);
				try {
					pendingIntentEnter.send();
				} catch (PendingIntent.CanceledException e1) {
					e1.printStackTrace();
				}
			}
		} else if (intent.getAction().contentEquals(WidgetActions.changeStateAction)) {
			toggleSource(context, remoteViews);
		} else if (intent.getAction().contentEquals("action_update")) {
			loadTheme(context, remoteViews);
		}
		// The base class dispatches the standard widget broadcasts, so for an update broadcast
		// onUpdate runs after the checks above.
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.main_widget_look_x);

		// Each update registers a new listener bound to this update's views, and only the newest
		// one is kept in the static field.
		profileListener = new PreferenceChangeListener(this, context, remoteViews);
		PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(profileListener);

		int N = appWidgetIds.length;
		// One views object serves every id, so each widget gets the same click intents, and
		// loadTheme runs once per id.
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			loadTheme(context, remoteViews);

			Intent intentChangeState = new Intent(context, FTWidgetProvider.class);
			Intent intentEnter = new Intent(context, FTWidgetProvider.class);
			Intent intentPost = new Intent(context, FTWidgetProvider.class);
			intentPost.setAction(WidgetActions.postButtonAction);
			intentEnter.setAction(WidgetActions.enterPostAction);
			intentChangeState.setAction(WidgetActions.enterChangeStateAction);

			PendingIntent pendingIntentChangeState = PendingIntent.getBroadcast(context, 0,
					intentChangeState, 0);
			PendingIntent pendingIntentPost = PendingIntent.getBroadcast(context, 0, intentPost, 0);
			PendingIntent pendingIntentEnter = PendingIntent.getBroadcast(context, 0,
					intentEnter, 0);
			remoteViews.setOnClickPendingIntent(R.id.ft_widget_main_bg_rigth, pendingIntentPost);
			remoteViews.setOnClickPendingIntent(R.id.ft_widget_main_bg_center, pendingIntentEnter);
			remoteViews.setOnClickPendingIntent(R.id.ft_widget_main_bg_left, pendingIntentChangeState);

			// A full update, unlike the partial ones pushed later by the image callbacks.
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
	}
}
