/*
 * Supplies per-weekday time ranges and a fallback situation id.
 */
package com.ls.locker.domain.situationhandling;

import java.util.List;

public interface SituationDefinitionState {
	public Long getDefaultSituationId();
	public List<TimeRangeVO> getTimerangesByDayOfWeek(int theDay);
}
