/*
 * Dispatches broadcasts for UpdateService, each action checked in its own if. Headset plugs go to
 * handleHeadsetState, and dock events set "docked_key" and notify SituationBroadcastReceiver.
 * "action.start.rotate" starts the refresh timer and shows a toast, while "action.end.rotate"
 * hides the notification.
 */
package com.ls.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ls.locker.domain.situationhandling.EventType;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;

final class SystemEventReceiver extends BroadcastReceiver {
	final UpdateService service;
	
	SystemEventReceiver(UpdateService service) {
		super();
		this.service = service;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if(intent.getAction().contentEquals(Intent.ACTION_HEADSET_PLUG)) {
			service.handleHeadsetState(intent);
		}
		
		if(intent.getAction().contentEquals("android.intent.action.DOCK_EVENT")) {
			// Any dock state other than 0 (undocked) counts as docked; a missing extra reads as 0
			// and clears the flag.
			EventType.setEventFlag(context, "docked_key",
				intent.getIntExtra(Intent.EXTRA_DOCK_STATE, 0) != 0);
			SituationBroadcastReceiver.notifyChanged(context, false);
		}

		if(intent.getAction().contentEquals("action.start.rotate")) {
			service.startRefreshTimer();
			Toast.makeText(context, R.string.tagging_started, Toast.LENGTH_LONG).show();
		}
		if(intent.getAction().contentEquals("action.end.rotate")) {
			service.hideNotification();
		}
	}
}
