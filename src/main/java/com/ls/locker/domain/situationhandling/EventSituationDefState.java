package com.ls.locker.domain.situationhandling;

import java.util.List;

/**
 * Implementation of situation definition state for events.
 */
public class EventSituationDefState implements SituationDefinitionState
{
	/**
	 * ID of the triggering event.
	 */
	private Long eventId;
	
	/**
	 * Class constructor.
	 * 
	 * @param theSituationId is the id of the triggering event
	 */
	public EventSituationDefState( Long theSituationId )
	{
		// The value is stored as the event id.
		eventId = theSituationId;
	}
	
	public Long getEventId()
	{
		return eventId;
	}
	
	public void setEventId( Long situationId )
	{
		this.eventId = situationId;
	}
	
	/**
	 * The first linked situation in query order is the default. Returns null when the event has no
	 * links.
	 */
	@Override
	public Long getDefaultSituationId()
	{
		List< Long > eventSituations = EventLinksDAO.getAllSituationIDsByEvent(eventId);
		if( eventSituations.isEmpty() == false )
		{
			return eventSituations.get( 0 );
		}
		else
		{
			return null;
		}
	}

	@Override
	public List< TimeRangeVO > getTimerangesByDayOfWeek( int theDay )
	{
		return TimerangeDAO.getAllTimeRangesForDayByEventId( theDay, eventId );
	}
}
