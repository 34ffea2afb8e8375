/*
 * Supplies per-day schedule data from the database by delegating to TimeRangeDao, and returns null
 * as the default situation id.
 */
package com.ls.locker.domain.situationhandling;

import android.content.Context;

import java.util.List;

public final class DefaultSituationProvider implements SituationProvider {
    private Context context;

    public DefaultSituationProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Long getDefaultSituationId() {
        return null;
    }

    @Override
    public final List getSituationsForDay(int dayOfTheWeek) {
        return TimeRangeDao.loadRangesByDay(dayOfTheWeek);
    }
}
