package com.ls.locker.domain.situationhandling;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The day flag columns of table_Xrepeating. Days are Calendar day-of-week constants.
 */
public final class RepeatingColumns {

	/**
	 * Every day, Monday first.
	 */
	public static final List<Integer> dayIds = Arrays.asList(Calendar.MONDAY, Calendar.TUESDAY,
			Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY);

	/**
	 * Any value that is no Calendar day throws IllegalArgumentException.
	 */
	public static String columnName(int day) {
		switch (day) {
		case Calendar.MONDAY: return "monday";
		case Calendar.TUESDAY: return "tuesday";
		case Calendar.WEDNESDAY: return "wednesday";
		case Calendar.THURSDAY: return "thursday";
		case Calendar.FRIDAY: return "friday";
		case Calendar.SATURDAY: return "saturday";
		case Calendar.SUNDAY: return "sunday";
		}
		throw new IllegalArgumentException("Unknown day: " + day);
	}
}
