/*
 * Shared constants for the situations package: action strings used when selecting a situation's
 * skin, name, time, phone settings and UI type, keys for a time range's start and end, a dialog
 * offset, and the id marker for situations not yet stored.
 */
package com.ls.locker.domain.situations;

public class Constants {
	
	public static final class SituationGeneratorConstants {
		public static final int DEFAULT_SKIN_ID = 0;
		
		public static final String SKIN_SELECTING_ACTION = "com.ls.locker.skin_selecting_action";
		public static final String NAME_SELECTING_ACTION = "com.ls.locker.name_selecting_action";
		public static final String TIME_SELECTING_ACTION = "com.ls.locker.time_selecting_action";
		public static final String PHONE_SETTINGS_SELECTING_ACTION = "com.ls.locker.phone_settings_selecting_action";
		public static final String UI_TYPE_SELECTING_ACTION = "com.ls.locker.ui_type_selecting_action";
		

		public static final String TIMERANGE_START_KEY = "situation_timerange_start";
		public static final String TIMERANGE_END_KEY = "situation_timerange_end";
	}
	
	public static final class DialogPossition {
		public static final int X = 80;
		public static final int Y = -110;
	}
	
	public static final String WIZZARD_LAUNCH_KEY = "wizzard_launch_key";
	
	
	public static final String SHOW_TITLE_KEY = "show title";
	
	
	public static final String SITUATION_ID_KEY = "situation_id_key";
	/**
	 * Situation gives every new instance this id, and its wasSaved check compares against it, so a
	 * stored id must never be -1.
	 */
	public static final long UNNOWN_ID = -1;
}
