/*
 * Enum of the two launch modes, each tying a numeric key, as kept in Situation's int launch_mode
 * field, to a radio button id and a string resource; valueOf(int) turns a stored key back into its
 * constant.
 */
package com.ls.locker.domain.situations;

import com.ls.locker.R;

public enum LaunchMode {
	NEXUS(Constants.NEXUS, R.id.radio_nexus, R.string.nexus),
	HTC(Constants.HTC, R.id.radio_htc, R.string.htc);
	
	private int value;
	private int radio_box_id;
	private int id;
	
	/**
	 * Arguments come in the order key, radio button id, string resource id, so the string resource
	 * listed last in each constant ends up in value.
	 */
	private LaunchMode(int theId, int theRadioBoxResourceId, int theValue) {
		this.value = theValue;
		this.id = theId;
		this.radio_box_id = theRadioBoxResourceId;
	}
	
	public int getId() {
		return id;
	}

	public int getRadioBoxId() {
		return radio_box_id;
	}
	
	public int getValue() {
		return value;
	}

	/**
	 * Inside this enum, Constants means this nested class, not the package's Constants class; its
	 * fields are compile-time constants, so the switch below can use them as case labels.
	 */
	public static final class Constants {
		public static final int NEXUS = 1;
		public static final int HTC = 2;
	}

	/**
	 * Any key other than 1 or 2, including 0 from an unset int field, throws
	 * IllegalArgumentException rather than returning null.
	 */
	public static LaunchMode valueOf(int theKey) {
		LaunchMode result;
		switch (theKey) {
		case Constants.NEXUS:
			result = LaunchMode.NEXUS;
			break;
		case Constants.HTC:
			result = LaunchMode.HTC;
			break;

		default:
			throw new IllegalArgumentException("Specified unknown key : " + theKey);
		}
		
		return result;
	}

}
