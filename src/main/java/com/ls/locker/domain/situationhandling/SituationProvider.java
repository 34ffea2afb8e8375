/*
 * Supplies the time ranges for a weekday and a fallback situation id. SituationScheduler queries
 * it for both.
 */
package com.ls.locker.domain.situationhandling;

import java.util.List;

public interface SituationProvider {

    List getSituationsForDay(int index);

    Long getDefaultSituationId();

}
