/*
 * Handles two broadcasts for LocationService, each checked in its own if. "action.start.record"
 * stores the current cell, links it to the id from the extras, broadcasts "action.start.rotate"
 * and starts recording. "action_end_recording" stops recording. An intent matching neither action
 * is ignored.
 */
package com.ls.locker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ls.locker.domain.celllocation.Cell;
import com.ls.locker.facade.LocationFacade;

final class LocationActionReceiver extends BroadcastReceiver {
	final LocationService service;
	
	LocationActionReceiver(LocationService service) {
		super();
		this.service = service;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if(intent.getAction().contentEquals("action.start.record")) {
			Log.v("LocationService", "ACTION_START_RECORD");
			long id = intent.getExtras().getLong("id");
			// The "hour" extra is passed to startRecording as days and "minute" as minuts; a
			// missing extra reads as 0.
			int days = intent.getExtras().getInt("hour");
			int minuts = intent.getExtras().getInt("minute");
			Cell cellInformation = LocationFacade.getCurrentLocation(service);
			if(cellInformation != null) {
				// The rotate broadcast goes out before the cell is saved; SystemEventReceiver
				// starts the refresh timer when it arrives.
				Intent startRotateIntent = new Intent("action.start.rotate");
				service.sendBroadcast(startRotateIntent);
				long longId = LocationFacade.saveLocation(service, cellInformation);
				LocationFacade.updateLink(id, longId);
				service.startRecording(id, days, minuts);
			}
			else {
				Toast.makeText(service.getBaseContext().getApplicationContext(), "SIM not detected!", Toast.LENGTH_SHORT).show();
			}
		}
		
		if(intent.getAction().contentEquals("action_end_recording"))
		{
			Log.v("LocationService", "ACTION_END_RECORDING");
			service.stopRecording();
		}
	}
}
