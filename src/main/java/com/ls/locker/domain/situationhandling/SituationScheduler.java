package com.ls.locker.domain.situationhandling;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class SituationScheduler {
    private SituationProvider provider;

    /**
     * Returns the ranges of the days from fromOffset to toOffset relative to today, both
     * inclusive. Each range is anchored to its own date by applyToDate, and the list is sorted by
     * TimeRangeVO's natural order. The provider's range objects are modified in place.
     */
    private final List collectRangesInWindow(int fromOffset, int toOffset) {
        Calendar today = Calendar.getInstance();

        // Truncates to midnight so each day's ranges are anchored to the start of that day.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        // add() on DAY_OF_WEEK moves whole days and crosses week and month boundaries.
        final int DAY = Calendar.DAY_OF_WEEK;
        today.add(DAY, fromOffset); // Move to the first day of the window

        List allRanges = new LinkedList();

        // Get all TimeRanges ids for valid days and their time ranges
        for (int k = fromOffset; k <= toOffset; ++k) {

            List rangesOfDay = provider.getSituationsForDay(today.get(Calendar.DAY_OF_WEEK));

            // Convert time ranges to Date objects that can be sorted latter
            Date date = today.getTime();
            for (Iterator it = rangesOfDay.iterator(); it.hasNext();) {
                TimeRangeVO range = (TimeRangeVO) it.next();
                range.applyToDate(date);
            }

            allRanges.addAll(rangesOfDay);

            // Move today to next day
            today.add(DAY, 1);
        }

        // Sort all ranges between from and to
        Collections.sort(allRanges);
        return allRanges;
    }

    /**
     * setProvider must be called before either public query.
     */
    private void ensureProvider() {
        if (this.provider == null)
            throw new NullPointerException("Situadion definition state object equals null");
    }

    public final Long getActiveSituationId() {
        ensureProvider();

        // Yesterday is included so that a range which started yesterday and runs past midnight
        // still counts.
        List allRanges = collectRangesInWindow(-1, 0);
        Date current = new Date();

        // Get the time range in which the current date is inside
        TimeRangeVO activeRange = null;

        for (Iterator it = allRanges.iterator(); it.hasNext();) {
            TimeRangeVO range = (TimeRangeVO) it.next();

            // Both bounds are strict, so at exactly a start or end time the range does not match.
            // When ranges overlap, the last match in sorted order wins.
            if ( range.getStartDate().before(current) &&
                 range.getEndDate()  .after(current)) {
                activeRange = range;
            }
        }

        // Falls back to the provider's default, which may be null.
        return ( activeRange != null ) ?
                 Long.valueOf(activeRange.getSourceId()) :
                 this.provider.getDefaultSituationId();
    }

    public final void setProvider(SituationProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns the date of the next Time Range that should cause a situation switch.
     *
     * @return the next exact date on which the situation should be switched, null
     *         if there is no such date
     */
    public final Date getNextChangeTime() {
        ensureProvider();

        // From yesterday up to a week ahead
        for (int dayOffset = -1; dayOffset <= 7; ++dayOffset) {
            List allRanges = collectRangesInWindow(dayOffset, dayOffset);

            // Collect ranges start date and end date so they can be sorted
            List points = new LinkedList();
            for (Iterator it = allRanges.iterator(); it.hasNext();) {
                TimeRangeVO range = (TimeRangeVO) it.next();
                points.add(range.getStartDate());
                points.add(range.getEndDate());
            }
            Collections.sort(points);

            // Find first date in the interval after current date
            Date current = new Date();
            Date nextChange = null;
            for (Iterator it = points.iterator(); it.hasNext(); ) {
                Date p = (Date) it.next();
                if ( p.after(current) ) {
                    nextChange = p;
                    break;
                }
            }

            if ( nextChange != null )
                return nextChange;
        }

        // No point has been found in the window
        return null;
    }
}
