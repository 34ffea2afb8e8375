/*
 * Lists the brightness choices a profile can hold, each with a stored number and a string resource
 * for display. valueOf(int) maps a stored number back to a constant through the matching Constants
 * values. Any other number falls back to B_80, so a bad stored value still gives a usable setting;
 * for example 40 yields B_80.
 */
package com.ls.locker.domain.profile;

import com.ls.locker.R;

public enum BrightnessSetting {

	B_15(15, R.string.setting_brightness_15), 
	B_30(30, R.string.setting_brightness_30), 
	B_50(50, R.string.setting_brightness_50), 
	B_80(80, R.string.setting_brightness_80), 
	B_100(100, R.string.setting_brightness_100),
	/**
	 * B_AUTO uses -1, outside the 15 to 100 range of the other values.
	 */
	B_AUTO(-1, R.string.setting_brightness_auto);
	
	private int value;
	private int resId;
	
	private BrightnessSetting(int theValue, int theResId){
		this.value = theValue;
		this.resId = theResId;
	}

	public int getResId() {
		return resId;
	}

	public int getValue() {
		return value;
	}
	
	public static BrightnessSetting valueOf(int theKey){
		BrightnessSetting result = B_80;
		switch (theKey) {
		case Constants.B_15:
			result = B_15;
			break;
		case Constants.B_30:
			result = B_30;
			break;
		case Constants.B_50:
			result = B_50;
			break;
		case Constants.B_80:
			result = B_80;
			break;
		case Constants.B_100:
			result = B_100;
			break;
		case Constants.B_AUTO:
			result = B_AUTO;
			break;
		default:
			break;
		}
		return result;
	}
	
	public final static class Constants {
		
		public final static int B_15 = 15;
		public final static int B_30 = 30;
		public final static int B_50 = 50;
		public final static int B_80 = 80;
		public final static int B_100 = 100;

		public final static int B_AUTO = -1;
		
	}
	
}
