/*
 * Time-based state for SituationDefiner: each weekday's ranges are the enabled ones from
 * TimerangeDAO, and the default situation is null, so a moment no range covers yields null.
 */
package com.ls.locker.domain.situationhandling;

import android.content.Context;

import java.util.List;

public class TimeSituationDefState implements SituationDefinitionState {

	private Context context;
	
	public TimeSituationDefState(Context theContext) {
		context = theContext;
	}
	
	@Override
	public Long getDefaultSituationId() {
		return null;
	}

	@Override
	public List<TimeRangeVO> getTimerangesByDayOfWeek(int theDay) {
		List<TimeRangeVO> ret;		
		
		ret = TimerangeDAO.getEnabledTimeRangesForDay(theDay); 
		
		return ret;
	}

}
