/*
 * Instance facade over situation storage, with each method keyed by the situation id, called
 * originId here. Situations go through SituationRepository, time ranges through TimeRangeDao, and
 * weekly repeat days through RepeatingSituationDao plus direct updates of the repeating table.
 * replaceRepeatDays and getDayNames interpret repeat days. deleteSituation guards the default and
 * active profiles, showing a Toast instead of deleting.
 */
package com.ls.locker.facade;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Toast;

import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.database.DatabaseManager;
import com.ls.locker.database.SituationRepository;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.domain.situation.SituationProxy;
import com.ls.locker.domain.situationhandling.RepeatingColumns;
import com.ls.locker.domain.situationhandling.RepeatingSituationDao;
import com.ls.locker.domain.situationhandling.TimeRangeDao;
import com.ls.locker.domain.situationhandling.TimeRangeVO;
import com.ls.text.ProxyRegistry;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class SituationFacade {

    private SituationProxy proxy;

    /**
     * Casts the "Situations.proxy" registry entry to SituationProxy; an entry of another type
     * throws ClassCastException here.
     */
    public SituationFacade() {
        proxy = (SituationProxy)ProxyRegistry.getInstance().getProxy("Situations.proxy");
    }

    public final long saveSituation(Situation situation) {

        if (situation == null) {
            throw new IllegalArgumentException("Situation can't be null");
        }
        return SituationRepository.saveSituation(situation);
    }

    public final Situation getSituation(long originId) {

        return SituationRepository.getSituation(originId);
    }

    public final List<Situation> getSituations() {

        return SituationRepository.getAllSituations();
    }

    public final List<TimeRangeVO> getSituationsByType(int type) {

        return TimeRangeDao.loadRangesByDay(type);

    }

    /**
     * Stamps the range with its owning situation before writing. It then updates when hasId() is
     * true and inserts otherwise, so one call serves both edit and create.
     */
    public final void updateTimeRange(TimeRangeVO timeRangeVO, long originId) {

        timeRangeVO.setSourceId(originId);
        if (timeRangeVO.hasId()) {
            TimeRangeDao.updateTimeRange(timeRangeVO);
        } else {
            TimeRangeDao.insertTimeRange(timeRangeVO);
        }
    }

    public final void deleteTimeRange(long timeRangeId) {

        TimeRangeDao.deleteTimeRange(timeRangeId);
    }

    /**
     * Two steps in a fixed order: every day column of the situation's row in table_Xrepeating is
     * zeroed inside an open/close pair, then the new days are written. An empty list therefore
     * only clears all days.
     */
    public final void replaceRepeatDays(List repeatDays, long originId) {

        final DatabaseManager db = DatabaseManager.getInstance();
        try {
            db.open();
            final String selection = "_situation_id=" + Long.toString(originId);
            // clear every repeat day of this situation before writing the new ones
            final ContentValues cv = new ContentValues();
            for (int day : RepeatingColumns.dayIds) {
                cv.put(RepeatingColumns.columnName(day), Integer.valueOf(0));
            }
            db.updateRows("table_Xrepeating", selection, cv);
        } finally {
            db.close();
        }
        if (!repeatDays.isEmpty()) {
            RepeatingSituationDao.saveRepeatDays(originId, repeatDays);
        }
    }

    /**
     * Returns true only after deleting. The default profile, checked first, and the currently
     * active profile are refused with a long Toast and a false result.
     */
    public final boolean deleteSituation(long situationId, Context context) {

        if (situationId != SituationsHelper.getDefaultProfileId(context)) {
            if (situationId != SituationsHelper.getCurrentProfile(context)) {
                SituationRepository.deleteSituation(situationId, context);
                return true;
            }
            Toast.makeText(context, context.getString(R.string.cant_delete_active_profile), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getString(R.string.cant_delete_home_profile), Toast.LENGTH_LONG).show();
        }
        return false;
    }

    public final List<Situation> getEnabledSituations() {

        final List situations = SituationRepository.getAllSituations();
        final List enabledSituations = new LinkedList();

        for (Object o : situations) {
            final Situation situation = (Situation)o;
            if (situation.isEnabled()) {
                enabledSituations.add(situation);
            }
        }

        return enabledSituations;
    }


    /**
     * Maps stored repeat days to the default locale's short weekday names. getShortWeekdays() is
     * indexed by the Calendar day constants, so a stored 2 (Calendar.MONDAY) gives "Mon" in
     * English; values outside 0 to 7 throw ArrayIndexOutOfBoundsException.
     */
    public final List getDayNames(long originId) {

        final List filteredString = new LinkedList();

        final List repeatDays = RepeatingSituationDao.loadRepeatDays(originId);
        final String[] allDays = new DateFormatSymbols().getShortWeekdays();

        for (Object repeatDay : repeatDays) {
            final int dayOfWeek = (Integer)repeatDay;
            filteredString.add(allDays[dayOfWeek]);
        }

        return filteredString;
    }

    public final List getTimeRanges(long originId) {

        return TimeRangeDao.loadRangesOfSituation(originId);
    }

    public final ArrayList getRepeatDays(long originId) {

        return RepeatingSituationDao.loadRepeatDays(originId);
    }

    public final int getSituationType(long originId) {

        return SituationRepository.getSituation(originId).getLaunchMode();
    }

}
