/*
 * Lists the ringer choices (silent, vibrate and three volume levels), each with a stored number
 * and a display string. valueOf(int) maps a stored number back through Constants and returns
 * VOLUME_50 for any number it does not match. Constants.VOLUME_30 maps to VOLUME_10, whose value
 * is 30, so a stored 30 reads back as VOLUME_10.
 */
package com.ls.locker.domain.profile;

import com.ls.locker.R;

public enum RingerSetting {

	SILENT(1, R.string.setting_ringer_silent),
	VIBRATE(2, R.string.setting_ringer_vibrate),
	VOLUME_10(30, R.string.setting_ringer_30), 
	VOLUME_50(50, R.string.setting_ringer_50), 
	VOLUME_100(100, R.string.setting_ringer_100);
	
	private int value;
	private int resId;
	
	private RingerSetting(int theValue, int theResId){
		this.value = theValue;
		this.resId = theResId;
	}

	public int getResId() {
		return resId;
	}

	public int getValue() {
		return value;
	}
	
	public static RingerSetting valueOf(int theKey){
		RingerSetting result = VOLUME_50;
		switch (theKey) {
		case Constants.SILENT:
			result = SILENT;
			break;
		case Constants.VIBRATE:
			result = VIBRATE;
			break;
		case Constants.VOLUME_30:
			result = VOLUME_10;
			break;
		case Constants.VOLUME_50:
			result = VOLUME_50;
			break;
		case Constants.VOLUME_100:
			result = VOLUME_100;
			break;
		default:
			break;
		}
		return result;
	}
	
	public final static class Constants {
		
		public final static int SILENT = 1;
		public final static int VIBRATE = 2;
		public final static int VOLUME_30 = 30;
		public final static int VOLUME_50 = 50;
		public final static int VOLUME_100 = 100;
		
	}
	
}
