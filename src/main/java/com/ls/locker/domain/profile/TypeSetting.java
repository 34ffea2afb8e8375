/*
 * Maps the two types, NATIVE and CUSTOM, to the stored numbers 1 and 2, each with a string
 * resource. valueOf(int) throws IllegalArgumentException for any other number rather than picking
 * a default.
 */
package com.ls.locker.domain.profile;

import com.ls.locker.R;

public enum TypeSetting {

	NATIVE(1, R.string.on), CUSTOM(2, R.string.off);
	
	private int value;
	private int resId;
	
	private TypeSetting(int theValue, int theResId){
		this.value = theValue;
		this.resId = theResId;
	}

	public int getResId() {
		return resId;
	}

	public int getValue() {
		return value;
	}
	
	public static TypeSetting valueOf(int theKey){
		TypeSetting result = null;
		switch (theKey) {
		case Constants.NATIVE:
			result = NATIVE;
			break;
		case Constants.CUSTOM:
			result = CUSTOM;
			break;
		default:
			throw new IllegalArgumentException("Specified unknown key : "+theKey);
		}
		return result;
	}
	
	public final static class Constants {
		
		public final static int NATIVE = 1;
		public final static int CUSTOM = 2;
		
	}
	
}
