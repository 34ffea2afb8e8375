/*
 * Lists the top-level settings entries, pairing each integer key from Constants with a title
 * string resource. valueOf(int) turns a stored key back into its entry, and the enum holds no
 * other state.
 */
package com.ls.locker.domain.devicesettings;

import com.ls.locker.R;

public enum Settings {

	/*    Settings    */
	BUTTONS_INPUTS(Constants.BUTTONS_INPUTS, 
			R.string.settings_buttons_inputs),
	LAUNCHER_SETTINGS(Constants.LAUNCHER_SETTINGS, 
			R.string.settings_launcher_settings),
	PLACES(Constants.PLACES, 
			R.string.settings_places),
	SITUATIONS(Constants.SITUATIONS, 
			R.string.settings_situations),
	EVENTS(Constants.EVENTS, 
			R.string.settings_event),
	MORE(Constants.MORE, 
			R.string.settings_more) ,
	TUTORIAL(Constants.TUTORIAL,
			R.string.settings_tutorial),
	REPORT_BUG(Constants.REPORT_BUG,
			R.string.settings_report_bug),
	BATTERY_USAGE(Constants.BATTERY_USAGE,
			R.string.settings_battery_usage),
	ABOUT(Constants.ABOUT,
			R.string.settings_about);


	/**
	 * Key from Constants that identifies the entry; getValue returns it and valueOf matches on it.
	 */
	private int value;

	private int resId;

	Settings(int theValue, int theResId) {
		this.value = theValue;
		this.resId = theResId;
	}

	public int getResId() {
		return this.resId;
	}

	public int getValue() {
		return this.value;
	}


	/**
	 * Overloads the built-in valueOf(String). A key with no entry, including Constants.BEHAVIOR,
	 * throws IllegalArgumentException.
	 */
	public static Settings valueOf(int theKey) {
		switch (theKey) {
		case Constants.BUTTONS_INPUTS:
			return BUTTONS_INPUTS;
		case Constants.LAUNCHER_SETTINGS:
			return LAUNCHER_SETTINGS;

		case Constants.PLACES:
			return PLACES;
			
		case Constants.SITUATIONS:
			return SITUATIONS;
		case Constants.EVENTS:
			return EVENTS;
		case Constants.MORE:
			return MORE;
		case Constants.TUTORIAL:
			return TUTORIAL;
		case Constants.REPORT_BUG:
			return REPORT_BUG;
		case Constants.BATTERY_USAGE:
			return BATTERY_USAGE;
		case Constants.ABOUT:
			return ABOUT;

		default:
			throw new IllegalArgumentException("Specified unknown key : "
					+ theKey);
		}
	}

	public static final class Constants{

		/**
		 * No enum entry uses this key, so valueOf(BEHAVIOR) throws.
		 */
		public static final int BEHAVIOR = 1;
		public static final int BUTTONS_INPUTS=2;
		public static final int LAUNCHER_SETTINGS=3;
		public static final int PLACES=4;
		public static final int SITUATIONS=5;
		public static final int EVENTS=6;
		public static final int MORE=7;
		public static final int TUTORIAL=8;
		public static final int REPORT_BUG=9;
		public static final int BATTERY_USAGE=10;
		public static final int ABOUT=11;


	}



}
