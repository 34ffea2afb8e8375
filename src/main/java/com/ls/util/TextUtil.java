package com.ls.util;

public class TextUtil {

	public static Boolean getBoolean(String theInput) {
		return getBoolean(theInput, false);
	}
	
	
	
	/**
	 * "true" or "false" in any case is parsed. Any other input, including null, returns
	 * theDefaultValue.
	 */
	public static Boolean getBoolean(String theInput, boolean theDefaultValue) {
		boolean result = theDefaultValue;
		try {
			if (theInput != null && (theInput.equalsIgnoreCase("true") || theInput.equalsIgnoreCase("false"))) {
				result = Boolean.parseBoolean(theInput);
			}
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
	 * Null, empty or non-numeric input returns the default.
	 */
	public static Float getFloat(String theInput, float theDefault) {
		float result = theDefault;
		try {
			if (theInput != null) {
				result = Float.parseFloat(theInput);
			}
		} catch (NumberFormatException e) {
			// ok, will return default
		}
		return new Float(result);
	}

}
