/*
 * Maps the two WiFi choices to the stored numbers 1 and 2 and to on and off string resources.
 * valueOf(int) throws IllegalArgumentException for any other number, such as 0, rather than
 * picking a default.
 */
package com.ls.locker.domain.profile;

import com.ls.locker.R;

public enum WiFiSetting {

	WIFI_ON(1, R.string.on), WIFI_OFF(2, R.string.off);
	
	private int value;
	private int resId;
	
	private WiFiSetting(int theValue, int theResId){
		this.value = theValue;
		this.resId = theResId;
	}

	public int getResId() {
		return resId;
	}

	public int getValue() {
		return value;
	}
	
	public static WiFiSetting valueOf(int theKey){
		WiFiSetting result = null;
		switch (theKey) {
		case Constants.WIFI_ON:
			result = WIFI_ON;
			break;
		case Constants.WIFI_OFF:
			result = WIFI_OFF;
			break;
		default:
			throw new IllegalArgumentException("Specified unknown key : "+theKey);
		}
		return result;
	}
	
	public final static class Constants {
		
		public final static int WIFI_ON = 1;
		public final static int WIFI_OFF = 2;
		
	}
	
}
