/*
 * Maps the two GPS choices to the stored numbers 1 and 2 and to on and off string resources.
 * valueOf(int) has no fallback: any other number, such as 0, throws IllegalArgumentException.
 */
package com.ls.locker.domain.profile;

import com.ls.locker.R;

public enum GpsSetting {

	GPS_ON(1, R.string.on), GPS_OFF(2, R.string.off);
	
	private int value;
	private int resId;
	
	private GpsSetting(int theValue, int theResId){
		this.value = theValue;
		this.resId = theResId;
	}

	public int getResId() {
		return resId;
	}

	public int getValue() {
		return value;
	}
	
	public static GpsSetting valueOf(int theKey){
		GpsSetting result = null;
		switch (theKey) {
		case Constants.GPS_ON:
			result = GPS_ON;
			break;
		case Constants.GPS_OFF:
			result = GPS_OFF;
			break;
		default:
			throw new IllegalArgumentException("Specified unknown key : "+theKey);
		}
		return result;
	}
	
	public final static class Constants {
		
		public final static int GPS_ON = 1;
		public final static int GPS_OFF = 2;
		
	}
	
}
