package com.ls.util;

public class TextUtil {

	public static Boolean getBoolean(String theInput) {
		return getBoolean(theInput, false);
	}
	
	
	
	/**
	 * parseBoolean never throws. Anything other than "true" in any case, including null, gives
	 * false, so theDefaultValue is never returned.
	 */
	public static Boolean getBoolean(String theInput, boolean theDefaultValue) {
		boolean result = theDefaultValue;
		try {
			result = Boolean.parseBoolean(theInput);
		} catch (NumberFormatException e) {
			// ok, will return default
		}
		return result;
	}
	
	public static Long getLong(String theInput) {
		return getLong(theInput, 0);
	}
	
	/**
	 * Null, empty, non-numeric or out-of-range input returns the default.
	 */
	public static Long getLong(String theInput, long theDefaultValue) {
		long result = theDefaultValue;
		try {
			result = Long.parseLong(theInput);
		} catch (NumberFormatException e) {
			// ok, will return default
		}
		return result;
	}

	public static Integer getInteger(String theInput) {
		return getInteger(theInput, 0);
	}
	
	public static Integer getInteger(String theInput, int theDefault) {
		int result = theDefault;
		try {
			result = Integer.parseInt(theInput);
		} catch (NumberFormatException e) {
			// ok, will return default
		}
		return result;
	}

	public static Float getFloat(String theInput) {
		return getFloat(theInput, 0f);
	}

	/**
	 * Only NumberFormatException is caught, and parseFloat throws NullPointerException for null
	 * input.
	 */
	public static Float getFloat(String theInput, float theDefault) {
		float result = theDefault;
		try {
			result = Float.parseFloat(theInput);
		} catch (NumberFormatException e) {
			// ok, will return default
		}
		return new Float(result);
	}

}
