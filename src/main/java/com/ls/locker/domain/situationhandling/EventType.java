/*
 * Lists the system events that can select a situation and works out which of them are active now.
 * Headset and dock states come from flags kept in the event_preferences file through setEventFlag,
 * and airplane mode is read from system settings. Charging is taken from the received intent when
 * it is a power connect or disconnect broadcast, and from the stored flag otherwise.
 */
package com.ls.locker.domain.situationhandling;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.ls.locker.R;

import java.util.LinkedList;
import java.util.List;

/**
 * System events bound to Situations in EVENT => Situation mode
 */
public enum EventType {
	HEADSET_PLUGGED(1, R.string.android_headset_plugged, R.drawable.headset_normal), CHARGING_ENABLED(2,
			R.string.android_event_charching, R.drawable.charging_normal), AIRPLANE_MODE(3,
			R.string.android_airplane_mode, R.drawable.airplanemod_normal), DOCKED(4, R.string.android_docked,
			R.drawable.docked_normal);

	/**
	 * Keys match the ids passed to the constructors, so a new constant needs a case here too. Any
	 * other key throws IllegalArgumentException.
	 */
	public static EventType fromKey(int key) {
		switch (key) {
		case 1:
			return HEADSET_PLUGGED;
		case 2:
			return CHARGING_ENABLED;
		case 3:
			return AIRPLANE_MODE;
		case 4:
			return DOCKED;
		}
		throw new IllegalArgumentException("Specified unknown key : " + key);
	}

	/**
	 * Fill in active events list by checking Android system - current state
	 */
	public static List listActiveEvents(Context context, Intent intent) {
		List<EventType> list = new LinkedList<EventType>();

		if (getEventFlag(context, CONTANTS_HEADSET_KEY)) {
			list.add(EventType.HEADSET_PLUGGED);
		}

		if (getEventFlag(context, CONTANTS_DOCKED_KEY)) {
			list.add(EventType.DOCKED);
		}

		// A missing setting reads as 0, which counts as airplane mode off.
		boolean isAirplaneModeOn = Settings.System.getInt(context.getContentResolver(),
				"airplane_mode_on", 0) != 0;

		if (isAirplaneModeOn) {
			list.add(EventType.AIRPLANE_MODE);
		}

		boolean isChargingOn = false;
		// Power broadcasts update the stored charging flag. Later intents with other actions, such
		// as the alarm intent, then still see the last known state.
		if (intent.getAction().contentEquals(Intent.ACTION_POWER_CONNECTED)) {
			isChargingOn = true;
			EventType.setEventFlag(context, CONTANTS_CHARGING_KEY, isChargingOn);
		} else if (intent.getAction().contentEquals(Intent.ACTION_POWER_DISCONNECTED)) {
			EventType.setEventFlag(context, CONTANTS_CHARGING_KEY, isChargingOn);
		} else {
			isChargingOn = getEventFlag(context, CONTANTS_CHARGING_KEY);
		}
		if (isChargingOn) {
			list.add(EventType.CHARGING_ENABLED);
		}

		// The order headset, docked, airplane, charging sets priority, because the receiver takes
		// the first enabled event that yields a situation.
		return list;
	}

	private static final String CONTANTS_HEADSET_KEY = "headset_key";
	private static final String CONTANTS_CHARGING_KEY = "charging_key";
	private static final String CONTANTS_DOCKED_KEY = "docked_key";

	protected static final String PREFS_NAME = "event_preferences";

	public final static void setEventFlag(Context context, String key, boolean flag) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
		prefs.edit().putBoolean(key, flag).commit();
	}

	private static boolean getEventFlag(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
		return prefs.getBoolean(key, false);
	}

	private long id;
	private int titleRes;
	private int iconRes;

	EventType(long id, int title, int icon) {
		this.id = id;
		this.titleRes = title;
		this.iconRes = icon;
	}

	public final int getTitleRes() {
		return titleRes;
	}

	public final int getIconRes() {
		return iconRes;
	}

	public final long getId() {
		return id;
	}
}
