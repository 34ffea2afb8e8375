/*
 * Lists the timeout choices, each value in milliseconds with a display string; for example MIN_2
 * is 2 * 60 * 1000 = 120000. valueOf(int) expects the same millisecond number, not seconds: 30000
 * gives SEC_30, while 30 matches nothing and falls back to SEC_10.
 */
package com.ls.locker.domain.profile;

import com.ls.locker.R;

public enum TimeoutSetting {

	SEC_10(10 * 1000, R.string.setting_timeout_10s), 
	SEC_15(15 * 1000, R.string.setting_timeout_15s), 
	SEC_30(30 * 1000, R.string.setting_timeout_30s), 
	MIN_1(1 * 60 * 1000, R.string.setting_timeout_1m),
	MIN_2(2 * 60 * 1000, R.string.setting_timeout_2m);
	
	private int value;
	private int resId;
	
	private TimeoutSetting(int theValue, int theResId){
		this.value = theValue;
		this.resId = theResId;
	}

	public int getResId() {
		return resId;
	}

	public int getValue() {
		return value;
	}
	
	public static TimeoutSetting valueOf(int theKey){
		TimeoutSetting result = SEC_10;
		switch (theKey) {
		case Constants.SEC_10:
			result = SEC_10;
			break;
		case Constants.SEC_15:
			result = SEC_15;
			break;
		case Constants.SEC_30:
			result = SEC_30;
			break;
		case Constants.MIN_1:
			result = MIN_1;
			break;
		case Constants.MIN_2:
			result = MIN_2;
			break;
		default:
			break;
		}
		return result;
	}
	
	public final static class Constants {
		
		public final static int SEC_10 = 10 * 1000;
		public final static int SEC_15 = 15 * 1000;
		public final static int SEC_30 = 30 * 1000;
		public final static int MIN_1 = 1 * 60 * 1000;
		public final static int MIN_2 = 2 * 60 * 1000;
		
	}
	
}
