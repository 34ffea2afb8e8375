package com.ls.locker.domain.situationhandling;

import java.util.List;

/**
 * Implementation of situation definition state for locations.
 */
public class LocationSituationDefState implements SituationDefinitionState
{
	/**
	 * ID of the location.
	 */
	private Long locationId;
	
	/**
	 * Class constructor.
	 * 
	 * @param theLocationId is the id of the location
	 */
	public LocationSituationDefState( Long theLocationId )
	{
		locationId = theLocationId;
	}
	
	/**
	 * Unboxes locationId, so a null passed to the constructor throws NullPointerException here.
	 */
	public long getLocationId()
	{
		return locationId;
	}

	public void setLocationId(long locationId)
	{
		this.locationId = locationId;
	}
	
	/**
	 * The first linked situation in query order is the default. Returns null when the location has
	 * no links.
	 */
	@Override
	public Long getDefaultSituationId()
	{
		List< Long > locationSituations = LocationLinksDAO.getAllSituationIDsByLocation( locationId );
		if( locationSituations.isEmpty() == false )
		{
			return locationSituations.get( 0 );
		}
		else
		{
			return null;
		}
	}

	@Override
	public List< TimeRangeVO > getTimerangesByDayOfWeek(int theDay)
	{
		return TimerangeDAO.getAllTimeRangesForDayByLocationId( theDay, locationId );
	}
}
