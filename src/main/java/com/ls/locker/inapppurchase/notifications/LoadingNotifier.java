/*
 * Posts a status notification for a skin download using a custom layout. The message is chosen
 * from the PurchaseState and appended to the skin name. The notification is posted under an id
 * derived from the skin's global id, so later calls for the same skin replace the earlier
 * notification.
 */
package com.ls.locker.inapppurchase.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ls.locker.R;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.inapppurchase.download.PurchaseState;

/**
 * Класс показа нотификейшена о загрузке скина.
 */
public final class LoadingNotifier {
	
	/**
	 * Статический метод отображения уведомления о состоянии загрузки скина
	 */
	public static void showLoadingNotification(Skin skin, PurchaseState state, Context context) {
		String messageString = "";
		// Only LOADING and LOADED get their own strings; every other state shows the failure text.
		switch (state) {
		case LOADING:
			messageString = context.getString(R.string.skin_status_loading);
			break;
		case LOADED:
			messageString = context.getString(R.string.skin_status_loading_success);
			break;
		default:
			messageString = context.getString(R.string.skin_status_loading_failed);
			break;
			
		}
		String text = skin.getName() + messageString;
		Notification notification = new Notification(R.drawable.rotate_icon, text, System.currentTimeMillis());
		RemoteViews view = new RemoteViews(context.getPackageName(),R.layout.custom_notification);
		view.setImageViewResource(R.id.image, R.drawable.locker_icon);
		view.setTextViewText(R.id.title, context.getString(R.string.skin_status_loading_title));
		view.setTextViewText(R.id.text, text);
		notification.contentView = view;
		// The in-progress notification stays put until it is replaced, while a finished or failed
		// one is removed when tapped.
		if(state!=PurchaseState.LOADING) notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		// The content intent wraps an Intent with no target set.
		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
		      intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		NotificationManager mNM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The cast applies to the global id before 268 is added; e.g. global id 5 gives 273, the
		// same for every state of that skin.
		int notificationId = (int) skin.getGlobalId() + 268;
		mNM.notify(notificationId, notification);
	}
	
}
