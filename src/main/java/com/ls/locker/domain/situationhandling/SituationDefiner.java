/*
 * Picks the situation that applies now, and the next time boundary, from per-weekday time ranges
 * that a SituationDefinitionState supplies. setCurrentState must be called first; otherwise both
 * public queries throw NullPointerException. Both use getTimeRangesForInterval, which dates each
 * range to the day it is used for and sorts the list.
 */
package com.ls.locker.domain.situationhandling;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SituationDefiner {
	
	private static final int WEEK_DELTA = 7;
	private static final int YESTERDAY_DELTA = -1;
	private static final int TODAY_DELTA = 0;
	
	/**
	 * Returns midnight of today in the default time zone; every day offset below counts from it.
	 */
	private static final Calendar getCurrentDayStart(){
		Calendar ret = Calendar.getInstance();
		ret.set(Calendar.HOUR_OF_DAY, 0);
		ret.set(Calendar.MINUTE, 0);
		ret.set(Calendar.SECOND, 0);
		ret.set(Calendar.MILLISECOND, 0);
		return ret;
	}
	
	private SituationDefinitionState currentState;
	
	
	
	private void checkCurrentState() {
		if (currentState == null){
			throw new NullPointerException("Situadion definition state object equals null");
		}
		
	}

	/**
	 * Merges every start and end date into one sorted list and returns the earliest one strictly
	 * after now, or null when the list is empty or every boundary has passed.
	 */
	private Date getClosestEvent(List<TimeRangeVO> theTimeRange) {
		List<Date> eventList = new LinkedList<Date>();
		for (TimeRangeVO timerange : theTimeRange) {
			eventList.add(timerange.getStartDate());
			eventList.add(timerange.getEndDate());
		}
		Collections.sort(eventList);
		Date currentDate = new Date();
		Date ret = null;
		for (Iterator<Date > iterator = eventList.iterator(); iterator.hasNext();) {
			Date currentEvent = iterator.next();
			if(currentEvent.after(currentDate)){
				ret = currentEvent;
				break;
			}
		}
		
		return ret;
	}

	/**
	 * @return right now suitable situation id 
	 */
	public Long getCurrentSituation(){
		checkCurrentState();
		List<TimeRangeVO> timeranges = getTimeRangesForInterval(YESTERDAY_DELTA, TODAY_DELTA);
		Date currentTime = new Date();
		TimeRangeVO selectedRange = null;
		for (TimeRangeVO timerange : timeranges) {
			// Both comparisons are strict, so a boundary equal to now does not match; with no
			// match the state's default id is returned.
			if ( timerange.getStartDate().before(currentTime) && timerange.getEndDate().after(currentTime) ){
				selectedRange = timerange; // finding the last range which overlaps
			}
		}
		
		return getSituationByTimeRange(selectedRange);
		
	}
	
	public SituationDefinitionState getCurrentState() {
		return currentState;
	}
	
	
	
	public Date getNextAlarmDate(){
		checkCurrentState();
		// Checks each day from yesterday to seven days ahead (nine days) on its own and stops at
		// the first day with a boundary after now; returns null if none has one.
		for (int counter=YESTERDAY_DELTA;counter<=WEEK_DELTA;counter++){
			Date date = getClosestEvent(getTimeRangesForInterval(counter, counter));
			if(date != null){
				return date;
			}
		}
		return null;
	}

	private Long getSituationByTimeRange(TimeRangeVO theTimeRange) {
		if (theTimeRange != null)
			return theTimeRange.getSituationId();
		else	
			return currentState.getDefaultSituationId();
	}

	/**
	 * Example: on a Wednesday, (-1, 0) stamps Tuesday's ranges with Tuesday midnight and
	 * Wednesday's with Wednesday midnight, then sorts them by TimeRangeVO's own ordering; setDay
	 * changes the objects the state returned.
	 */
	private final List<TimeRangeVO> getTimeRangesForInterval(int theDayStartDelta, int theDayEndDelta){
		List<TimeRangeVO> ret;		
		
		Calendar dayDefinitionCalendar = getCurrentDayStart();
		dayDefinitionCalendar.add(Calendar.DAY_OF_WEEK, theDayStartDelta);
		
		ret = new LinkedList<TimeRangeVO>();
		
		for(int counter=theDayStartDelta; counter<=theDayEndDelta; counter++){
			List<TimeRangeVO> dayTimeRanges = currentState.getTimerangesByDayOfWeek(dayDefinitionCalendar.get(Calendar.DAY_OF_WEEK));
			Date dayStart = dayDefinitionCalendar.getTime();
			for (TimeRangeVO timerange : dayTimeRanges) {
				timerange.setDay(dayStart);
			}
			ret.addAll(dayTimeRanges);
			
			dayDefinitionCalendar.add(Calendar.DAY_OF_WEEK, 1);
		}
		Collections.sort(ret);
		
		return ret;
	}
	
	public void setCurrentState(SituationDefinitionState theCurrentState) {
		this.currentState = theCurrentState;
	}
	
}
