package com.ls.locker.domain.situations;

import android.content.Context;
import android.widget.Toast;

import com.ls.launcher.SituationsManager;
import com.ls.locker.R;
import com.ls.locker.database.SituationsDAO;
import com.ls.locker.domain.situationhandling.LocationLinksDAO;
import com.ls.locker.domain.situationhandling.SituationRepeatingDAO;
import com.ls.locker.domain.situationhandling.TimeRangeVO;
import com.ls.locker.domain.situationhandling.TimerangeDAO;
import com.ls.model.Proxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Situations go through the SituationsDAO instance, while time ranges, repeating days and location
 * links go through static DAO calls.
 */
public class SituationsProxy 
	extends Proxy {

	public static final String NAME = "Situations.proxy";
	
	private SituationsDAO dao;
	
	
	public SituationsProxy() {
		super(NAME);
		dao = new SituationsDAO();
	}
	
	/**
	 * Saves situation into the data source.
	 * @param theSituation situation to be saved.
	 * @return id of the saved situation.
	 */
	public long saveSituation(Situation theSituation) {
		if (theSituation == null) {
			throw new IllegalArgumentException("Situation can't be null");
		}
		
		long result = dao.save(theSituation);
		return result;
	}
	
	/**
	 * Removes situation with specified <code>theId</code> from the data storage.
	 * Situations that are currently active, or used as default can't
	 * be removed, false should be returned in this
	 * case.
	 * @param theId id of the situation to be removed.
	 * @return true if operation was successfully completed, false instead.
	 */
	public boolean removeSituation(long theId, Context theContext) {
		// The default check runs first, so a situation that is both default and active shows the
		// home-profile message.
		boolean result = true;
		if (theId != SituationsManager.getDefaultSituationId(theContext)) { // can't remove default situation
			if (theId != SituationsManager.getActiveSituationId(theContext)) { // can't delete active situation
				dao.removeData(theId, theContext);
				result = true;
			} else {
				// Toasts are shown from here, so call this on a thread with a Looper, normally the
				// UI thread.
				Toast.makeText(theContext, theContext.getString(R.string.cant_delete_active_profile), Toast.LENGTH_LONG).show();
				result = false;
			}
		} else {
			Toast.makeText(theContext, theContext.getString(R.string.cant_delete_home_profile), Toast.LENGTH_LONG).show();
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Returns all Situations available in the system, with not modification
	 * applied.
	 * @return List of the situations.
	 */
	public List<Situation> getAllSituations() {
		return dao.getAllSituations();
	}
	
	/**
	 * Loads every situation and filters in memory, keeping the DAO's order.
	 */
	public List<Situation> getEnabledSituations() {
		List<Situation> result = new LinkedList<Situation>();
		List<Situation> situations = this.getAllSituations();
		Iterator<Situation> it = situations.iterator();
		
		while(it.hasNext()) {
			Situation siruation = it.next();
			if (siruation.isEnabled()) {
				result.add(siruation);
			}
		}
		return result;
	}
	
	
	public Situation getSituation(long theSituationId) {
		return dao.get(theSituationId);
	}
	
	public List<TimeRangeVO> getTimerangesForSituationId(long theId) {
		List<TimeRangeVO> result = TimerangeDAO.getTimerangesForSituationId(theId);
		return result;
	}
	
	public List<TimeRangeVO> getEnabledTimerangesForDay(int theDayId) {
		List<TimeRangeVO> result = TimerangeDAO.getEnabledTimeRangesForDay(theDayId);
		return result;
	}
	
	public List<TimeRangeVO> getAllTimerangesForDay(int theDayId) {
		List<TimeRangeVO> result = TimerangeDAO.getAllTimeRangesForDay(theDayId);
		return result;
	}
	
	public ArrayList<Integer> getSituationEnabledDays(long theSituationId) {
		ArrayList<Integer> repeatingDays = SituationRepeatingDAO.getSituationEnabledDays(theSituationId);
		return repeatingDays;
	}
	
	/**
	 * Clears the whole week first, then enables only the listed days. An empty list leaves no
	 * repeating days, and a null list throws after the week is already cleared.
	 */
	public void setRepeating(List<Integer> repeatingDays, long theSituationId) {
		SituationRepeatingDAO.setSituationEnabledForWeek(theSituationId, false);
		
		if (!repeatingDays.isEmpty()) {
			SituationRepeatingDAO.setSituationEnabledForDays(theSituationId, repeatingDays, true);
		}
	}
	
	public List<Situation> getAllSituationsForLocation(long theLocationId) {
		List<Long> situationIds = LocationLinksDAO.getAllSituationIDsByLocation(theLocationId);
		List<Situation> result = new LinkedList<Situation>();
		
		// One DAO lookup per linked id; the result follows the link order.
		for (long situationId : situationIds) {
			Situation situation = dao.get(situationId);
			result.add(situation);
		}
		
		return result;
	}
	
	public void saveTimerangesForSituation(TimeRangeVO theTimerange, long theSituationId) {
		// Overwrites the situation id on the caller's object before it is saved.
		theTimerange.setSituationId(theSituationId);
		TimerangeDAO.saveTimerange(theTimerange);
	}
	
	public int removeTimerange(long theId) {
		return TimerangeDAO.deleteTimerange(theId);
	}
	
}
