package com.ls.locker.domain.situationhandling;

import java.util.List;

/**
 * Event based implementation of SituationProvider
 */
public final class EventTrigger  implements SituationProvider {

	private Long eventId;

	public EventTrigger(Long eventId) {
		super();
		this.eventId = eventId;
	}

	@Override
	public final Long getDefaultSituationId() {
		List list = EventLinkTable.findSituationIdsForEvent(eventId);
		Long situationId = null;
		if (!list.isEmpty()) {
			situationId = (Long) list.get(0);
			// Do we need to do something if > 1 situations returned
		}
		return situationId;
	}

	@Override
	public final List getSituationsForDay(int day) {
		return TimeRangeDao.loadRangesForGroup(day, eventId.longValue());
	}

}
