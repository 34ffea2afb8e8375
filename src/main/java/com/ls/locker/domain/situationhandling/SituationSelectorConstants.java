/*
 * Holds the table and column names that the situation DAOs use, and maps Calendar weekday
 * constants to the repeating table's day columns. insertTestData rebuilds three sample situations
 * through SituationRepeatingDAO and TimerangeDAO and enables each of them for the whole week.
 */
package com.ls.locker.domain.situationhandling;

import java.util.Calendar;

public class SituationSelectorConstants {
	
	public static class RepeatingTable {
		public static final String TUESDAY = "tuesday";
		public static final String THURSDAY = "thursday";
		public static final String FRIDAY = "friday";
		public static final String SUNDAY = "sunday";
		public static final String SATURDAY = "saturday";
		public static final String WEDNESDAY = "wednesday";
		public static final String MONDAY = "monday";
		public static final String SITUATION_ID = "_situation_id";
		public static final String TABLE_NAME = "table_Xrepeating";
		
		/**
		 * Please, note! Date ids a compatible with Calendar object constants
		 */
		public static int[] DAYS_OF_WEEK = {Calendar.MONDAY, Calendar.TUESDAY,
				Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
				Calendar.SATURDAY, Calendar.SUNDAY};
		/**
		 * 
		 * @param theId day Id from Calendar object constants
		 * @return column name for the day
		 */
		public static final String getColumnNameByDayId(int theId){
			// Callers must pass Calendar weekday values; any other int, such as 0 or 8, throws
			// IllegalArgumentException.
			switch (theId) {
			case Calendar.MONDAY: return MONDAY;
			case Calendar.TUESDAY: return TUESDAY;
			case Calendar.WEDNESDAY: return WEDNESDAY;
			case Calendar.THURSDAY: return THURSDAY;
			case Calendar.FRIDAY: return FRIDAY;
			case Calendar.SATURDAY: return SATURDAY;
			case Calendar.SUNDAY: return SUNDAY;

			default:
				throw new IllegalArgumentException("Incorrect day of week code inserted");
			}
			
		}
		
	}
	
	/**
	 * Time range rows: each links to a situation and stores a start time and a duration.
	 */
	public static class TimerangesTable {		
		public static final String TIME_RANGE_ID = "_id";
		public static final String SITUATION_ID = "situation_id";
		public static final String START_TIME = "start_time";
		public static final String DURATION = "duration";		
		public static final String TABLE_NAME = "table_Xtime_ranges";
	}
	
	/**
	 * Link tables from a situation to location ids and to event ids.
	 */
	public static class LocationTriggersTable {
		public static final String TABLE_NAME = "table_Xlocation_triggers";
		public static final String SITUATION_ID = "situation_id";
		public static final String LOCATION_ID = "location_id";
	}
	
	public static class EventTriggersTable {
		public static final String TABLE_NAME = "table_Xevent_triggers";
		public static final String SITUATION_ID = "situation_id";
		public static final String EVENT_ID = "event_id";
	}
	
	/**
	 * Per-event enable flag.
	 */
	public static class EventEnableTable {
		public static final String TABLE_NAME = "table_Xevent_enable";
		public static final String EVENT_ID = "event_id";
		public static final String ENABLE = "enable";
	}

	/**
	 * Resets and then recreates sample data for situations 1, 2 and 3.
	 */
	public static final void insertTestData() {
		final long situation1Id = 1;
		final long situation2Id = 2;
		final long situation3Id = 3;
		
		//clearing data
		SituationRepeatingDAO.removeSituationRecord(situation1Id);
		// Existing rows for these ids are removed first, so the later addSituationRecord calls
		// start from none.
		SituationRepeatingDAO.removeSituationRecord(situation2Id);
		SituationRepeatingDAO.removeSituationRecord(situation3Id);
		
		// Time ranges for the same ids are also deleted before new ones are saved.
		TimerangeDAO.deleteTimerangesForSituation(situation1Id);
		TimerangeDAO.deleteTimerangesForSituation(situation2Id);
		TimerangeDAO.deleteTimerangesForSituation(situation3Id);
		
		// creating situations
		SituationRepeatingDAO.addSituationRecord(situation1Id);
		SituationRepeatingDAO.addSituationRecord(situation2Id);
		SituationRepeatingDAO.addSituationRecord(situation3Id);
		
		SituationRepeatingDAO.setSituationEnabledForWeek(situation1Id, true);
		SituationRepeatingDAO.setSituationEnabledForWeek(situation2Id, true);
		SituationRepeatingDAO.setSituationEnabledForWeek(situation3Id, true);
		
		Calendar currentTime = Calendar.getInstance();
		// Situation 2's range starts five below the value TimerangeDAO.getMinuteOfDay returns for
		// now, and situation 3's starts two above it; situation 1 gets no range.
		TimerangeDAO.saveTimerange(new TimeRangeVO(situation2Id, TimerangeDAO.getMinuteOfDay(currentTime)-1*5, 6));
		TimerangeDAO.saveTimerange(new TimeRangeVO(situation3Id, TimerangeDAO.getMinuteOfDay(currentTime)+1*2, 6));
		
		return;
	}
}
