/*
 * Decides which situation should be active, switches to it whenever its broadcast arrives, then
 * arms an alarm for the next change. Resolution tries enabled active events first, then the
 * location and default providers in an order set by the places override flag, and finally the
 * default profile. One SituationScheduler is reused, so each provider is set just before asking it
 * for a situation, and the next change time comes from the last provider set.
 */
package com.ls.locker.domain.situationhandling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.database.SituationRepository;
import com.ls.locker.domain.celllocation.Cell;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.domain.celllocation.LocationManager;
import com.ls.locker.facade.LocationFacade;
import com.ls.text.ProxyRegistry;
import com.ls.util.LockerPrefs;

import java.util.Date;
import java.util.List;

/**
 * Resolve active Situation and notify system about changes.
 */

public class SituationBroadcastReceiver extends BroadcastReceiver {

	private SituationScheduler resolver = new SituationScheduler();

	private static synchronized void scheduleAlarm(Context context, Date time) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// A fixed request code with FLAG_CANCEL_CURRENT replaces any pending alarm, so only the
		// latest scheduled time stays armed. The alarm intent carries settings_changed false.
		PendingIntent pendingIntent = PendingIntent
				.getBroadcast(context, 1240850,
						createIntent(context, false),
						PendingIntent.FLAG_CANCEL_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTime(), pendingIntent);
	}

	public static final void setPlacesOverride(Context ctx, boolean override) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

		String key = "places_overrride";
		prefs.edit().putBoolean(key, override).commit();
	}

	public static final boolean isPlacesOverride(Context ctx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

		String key = "places_overrride";
		// With no stored value the flag reads true, so location resolution comes before the
		// default provider.
		return prefs.getBoolean(key, true);

	}

	/**
	 * Saves the current cell and returns the id of the Location known for it, which is then used
	 * as a location id. Returns null when no cell or no location is found.
	 */
	private static Long findLocationSituation(Context ctx) {
		new LocationFacade();
		Cell cell = LocationFacade.getCurrentLocation(ctx);
		Long situationId = null;
		if (cell != null) {
			long cellId = LocationFacade.saveLocation(ctx, cell);
			ProxyRegistry.getInstance().getProxy("locations.proxy");
			Location loc = LocationManager.getLocationForCell(cellId);
			if (loc != null) {
				situationId = loc.getId();
			}
		}
		return situationId;
	}

	public static final void notifyChanged(Context context, boolean isSituationChanged) {
		// The explicit intent targets this receiver, so onReceive runs with the given
		// settings_changed extra.
		context.sendBroadcast(createIntent(context, isSituationChanged));
	}

	private static final Intent createIntent(Context context, boolean isSituationChanged) {
		Intent i = new Intent(context, SituationBroadcastReceiver.class);
		i.putExtra("settings_changed", isSituationChanged);
		String resolveAction = context.getString(R.string.Validate_Situation_Broadcast);
		i.setAction(resolveAction);
		return i;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (!LockerPrefs.isLockerEnabled(context)) {
			return;
		}
		// resolve Situation
		List<EventType> events = EventType.listActiveEvents(context, intent);
		Long situationId = null;
		// Case 1 : From active events
		for (EventType type : events) {
			// Disabled events are skipped, and the loop stops at the first event whose links
			// produce a situation.
			if (!EventLinkTable.isEventEnabled(type.getId())) {
				continue;
			}
			resolver.setProvider(new EventTrigger(type.getId()));
			situationId = resolver.getActiveSituationId();
			if (situationId != null) {
				break;
			}
		}
		// Case 2 : From location or default provider depending on the places override flag
		if (situationId == null) {
			if (isPlacesOverride(context)) {
				// resolve location first
				Long locationId = findLocationSituation(context);
				if (locationId != null) {
					resolver.setProvider(new LocationTrigger(locationId));
					situationId = resolver.getActiveSituationId();
				}
				// Resolve default provider if location based Situation matching
				// failed
				if (situationId == null) {
					resolver.setProvider(new DefaultSituationProvider(context));
					situationId = resolver.getActiveSituationId();
				}
			} else {
				// resolve default provider
				resolver.setProvider(new DefaultSituationProvider(context));
				situationId = resolver.getActiveSituationId();
				// resolve location situation if default provider matching failed
				Long locationId = findLocationSituation(context);
				// The location lookup runs even when the default provider matched, so the current
				// cell is saved on every receipt in this branch.
				if (situationId == null && locationId != null) {
					resolver.setProvider(new LocationTrigger(locationId));
					situationId = resolver.getActiveSituationId();
				}
			}
			// Eventually, resolve default situation if all matching failed
			if (situationId == null) {
				// This is the last fallback; the id must be non-null by the longValue call below.
				situationId = SituationsHelper.getDefaultProfileId(context);
			}
		}
		boolean settingsChanged = intent.getBooleanExtra("settings_changed", false);
		SituationsHelper.switchSituation(context, SituationRepository.getSituation(situationId.longValue()), settingsChanged);

		// The next change time belongs to whichever provider was set last. For example, it comes
		// from the location trigger when that trigger matched after an event miss.
		Date nextTime = resolver.getNextChangeTime();
		if (nextTime != null) {
			scheduleAlarm(context, nextTime);
		}
	}
}
