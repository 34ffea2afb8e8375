/*
 * Supplies situations for a cell location: the first linked situation as default, and the day's
 * time ranges of the location's group.
 */
package com.ls.locker.domain.situationhandling;

import java.util.List;

/**
 * Cell-location based implementation of SituationProvider
 */
public final class LocationTrigger implements SituationProvider {

	private Long locationId;

	public LocationTrigger(Long locationId) {
		super();
		this.locationId = locationId;
	}

	@Override
	public final Long getDefaultSituationId() {
		// Returns the first id in query order, or null when the location has no links. locationId
		// must not be null.
		List list = LocationLinkTable.findSituationIdsForLocation(locationId.longValue());
		Long situationId = null;
		if (!list.isEmpty()) {
			situationId = (Long) list.get(0);
			// Do we need to do something if > 1 situations returned
		}
		return situationId;
	}

	@Override
	public final List getSituationsForDay(int day) {
		return TimeRangeDao.loadRangesForDayInGroup(day, locationId.longValue());
	}
}
