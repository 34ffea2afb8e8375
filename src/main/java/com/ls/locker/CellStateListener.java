/*
 * Handles cell-tower changes for LocationService. Each change reads the current cell through
 * LocationFacade and stores it. While "isRecording" in the "LocationInfo" preferences is true, it
 * also links the stored row to the link id kept under "id". It then notifies
 * SituationBroadcastReceiver; when no cell can be read, it only shows a toast.
 */
package com.ls.locker;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.widget.Toast;

import com.ls.locker.domain.celllocation.Cell;
import com.ls.locker.domain.situationhandling.SituationBroadcastReceiver;
import com.ls.locker.facade.LocationFacade;

final class CellStateListener extends PhoneStateListener {
	final LocationService service;
	
	CellStateListener(LocationService service) {
		super();
		this.service = service;
	}
	
	@Override
	public final void onCellLocationChanged(CellLocation location) {
		// Preferences are read again on each callback, so a recording started or stopped elsewhere
		// applies from the next cell change.
		SharedPreferences sharedPrefs = service.getSharedPreferences("LocationInfo", Context.MODE_PRIVATE);
		boolean isRecording = sharedPrefs.getBoolean("isRecording", false);
		Cell cellInformation = LocationFacade.getCurrentLocation(service);
		if(cellInformation != null) {
			long id = LocationFacade.saveLocation(service, cellInformation);
			if(isRecording) {
				// If "id" was never written, 0 is used as the link id.
				long locationLinkId = sharedPrefs.getLong("id", 0);
				LocationFacade.updateLink(locationLinkId, id);
			}
			SituationBroadcastReceiver.notifyChanged(service, false);
		}
		else {
			Toast.makeText(service.getBaseContext().getApplicationContext(), "Problems whith SIM..", Toast.LENGTH_SHORT).show();
		}
	}
}
