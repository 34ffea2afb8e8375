/*
 * Reads and writes the repeating table, where each situation id has a row with one column per
 * weekday; the setters write 1 or 0, and reads treat any nonzero value as enabled. Each method
 * takes the DatabaseFacade singleton, opens it, and closes it in a finally block along with any
 * cursor, so the calls don't depend on one another. Day arguments are Calendar weekday constants,
 * which RepeatingTable.getColumnNameByDayId turns into column names. addSituationRecord creates a
 * row, and the setters update the rows that match the id.
 */
package com.ls.locker.domain.situationhandling;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseFacade;
import com.ls.locker.database.SituationsDAO;
import com.ls.locker.domain.situationhandling.SituationSelectorConstants.RepeatingTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class SituationRepeatingDAO {
	
	/**
	 * Runs the same day query, then narrows the ids with
	 * SituationsDAO.getEnabledSituationIDsFromList.
	 */
	public static final List<Long> getEnabledSituationIDsForDay(int dayOfWeek){
		List<Long> ret;		
		ret = getAllSituationIDsForDay(dayOfWeek);
		return SituationsDAO.getEnabledSituationIDsFromList(ret);
	}
	/**
	 * 
	 * @param dayOfWeek day ID from Calendar object
	 * @return list of situation id
	 */
	public static final List<Long> getAllSituationIDsForDay(int dayOfWeek){
		List<Long> ret;		
		
		ret = new LinkedList<Long>();
		DatabaseFacade facade = DatabaseFacade.instance(); 
		
		Cursor cursor = null;
		try {
			// Builds a where clause such as "monday>0"; an unknown day code throws
			// IllegalArgumentException before any query runs.
			String where = SituationSelectorConstants.RepeatingTable.getColumnNameByDayId(dayOfWeek) + ">" + 0;
			facade.open();
			cursor = facade.getAllRecords(RepeatingTable.TABLE_NAME, new String[] {"_situation_id"}, where);
			
			int IDIndex = cursor.getColumnIndex("_situation_id");
			
			// If no row has the day set, the list stays empty.
			while (cursor.moveToNext()) {
				long situationIndex = cursor.getLong(IDIndex);
				ret.add(situationIndex);
			}
		} finally {
			if (cursor != null){
				cursor.close();				
			}
			facade.close();
		}
		
		return ret; 
	}

	
	public static final boolean getSituationEnabledForDay(long theSituationId, int theDayCode){
		DatabaseFacade facade = DatabaseFacade.instance(); 
		// With no row for the id, the loop never runs and the result stays false.
		boolean ret = false;
		
		Cursor cursor = null;
		try {
			String where = SituationSelectorConstants.RepeatingTable.SITUATION_ID + " = " + Long.toString(theSituationId);
			
			facade.open();
			String columnName = SituationSelectorConstants.RepeatingTable.getColumnNameByDayId(theDayCode);
			cursor = facade.getAllRecords(RepeatingTable.TABLE_NAME, new String[] {columnName}, where);
			
			int IDIndex = cursor.getColumnIndex(columnName);
			
			// enabled if any matching row has the day set
			while (cursor.moveToNext()) {
				if (intToBool(cursor.getInt(IDIndex))) {
					ret = true;
					break;
				}
			}
		} finally {
			if (cursor != null){
				cursor.close();				
			}
			facade.close();
		}
		
		return ret; 
	}
	
	public static final void setSituationEnabledForDay(long theSituationId, int theDayCode, boolean theEnabled){
		
		DatabaseFacade facade = DatabaseFacade.instance();
		try {
			facade.open();
			
			String where = RepeatingTable.SITUATION_ID + "=" + Long.toString(theSituationId);
			ContentValues values = new ContentValues();
			
			// Only this one day column is written; the row's other days keep their values.
			values.put(RepeatingTable.getColumnNameByDayId(theDayCode), boolToInt(theEnabled));
			
			facade.update(RepeatingTable.TABLE_NAME, where, values);
		} finally {
			facade.close();	
		} 
		
	}
	
	public static final void setSituationEnabledForDays(long theSituationId, List<Integer> theDays, boolean theEnabled){
		
		DatabaseFacade facade = DatabaseFacade.instance();
		try {
			facade.open();
			
			String where = RepeatingTable.SITUATION_ID + "=" + Long.toString(theSituationId);
			ContentValues values = new ContentValues();
			
			// All columns go into one ContentValues and one update; a day that appears twice in
			// the list just overwrites its own entry.
			for (Integer integer : theDays) {
				values.put(RepeatingTable.getColumnNameByDayId(integer), boolToInt(theEnabled));
			}
			
			facade.update(RepeatingTable.TABLE_NAME, where, values);
		} finally {
			facade.close();	
		} 
		
	}
	
	public static void setSituationEnabledForWeek(long theSituationId, boolean theEnabled) {
		
		DatabaseFacade facade = DatabaseFacade.instance();
		try {
			facade.open();
			
			String where = RepeatingTable.SITUATION_ID + "=" + Long.toString(theSituationId);
			ContentValues values = new ContentValues();
			int enabled = boolToInt(theEnabled);
			// Writes all seven day columns in one update.
			for (Integer day : RepeatingTable.DAYS_OF_WEEK) {
				values.put(RepeatingTable.getColumnNameByDayId(day), enabled);
			}
			
			facade.update(RepeatingTable.TABLE_NAME, where, values);
		} finally {
			facade.close();	
		} 
		
	}

	public static final void addSituationRecord(long theSituationId) {
		DatabaseFacade facade = DatabaseFacade.instance();
		try{
			facade.open();
			ContentValues values = new ContentValues();
			// Only the id column is given here.
			values.put(RepeatingTable.SITUATION_ID, theSituationId);
			facade.save(RepeatingTable.TABLE_NAME, values);
		} finally {
			facade.close();
		}
	}

	public static final void removeSituationRecord(long theSituationId) {
		DatabaseFacade facade = DatabaseFacade.instance();
		try{
			facade.open();
			String where = RepeatingTable.SITUATION_ID + "=" + theSituationId;
			facade.delete(RepeatingTable.TABLE_NAME, where);
		}finally{
			facade.close();
		}
	}
	
	/**
	 * Any nonzero stored value counts as enabled.
	 */
	static boolean intToBool(int intValue){
		return (intValue != 0);
	}

	static int boolToInt(boolean boolValue){
		if (boolValue)
			return 1;
		else 
			return 0;
	}

	
	/**
	 * Runs a self-check against the live table using ids 123 and 124 on Thursday and returns false
	 * if any step fails. The count check expects exactly two enabled ids for Thursday, so other
	 * situations already enabled on that day make it fail. Both rows are removed before the last
	 * check, which expects the removed id to read as disabled.
	 */
	public static final boolean testLinkSaving(){
		boolean ret = true;
		final long situationId = 123;
		final int dayId = Calendar.THURSDAY;
		addSituationRecord(situationId);
		setSituationEnabledForDay(situationId, dayId, true);
		
		if (! getSituationEnabledForDay(situationId, dayId)){
			ret = false;
		}
		
		final long situationId2 = 124;
		addSituationRecord(situationId2);
		setSituationEnabledForDay(situationId2, dayId, true);

		if (getEnabledSituationIDsForDay(dayId).size() != 2){
			ret = false;
		}
		
		removeSituationRecord(situationId);
		removeSituationRecord(situationId2);
		
		if (getSituationEnabledForDay(situationId, dayId)){
			ret = false;
		}
		return ret;
		
	}

	/**
	 * Reads only the first row for the id and returns its enabled days in DAYS_OF_WEEK order,
	 * Monday first; an id with no row gives an empty list.
	 */
	public static final ArrayList<Integer> getSituationEnabledDays(long theSituationId){
		DatabaseFacade facade = DatabaseFacade.instance(); 
		ArrayList<Integer> ret = new ArrayList<Integer>();
		
		Cursor cursor = null;
		try {
			String where = SituationSelectorConstants.RepeatingTable.SITUATION_ID + " = " + Long.toString(theSituationId);
			
			facade.open();
			cursor = facade.getAllRecords(RepeatingTable.TABLE_NAME, null, where);
			if (cursor.moveToFirst()){
				for (Integer dayId : RepeatingTable.DAYS_OF_WEEK) {
					String columnName = SituationSelectorConstants.RepeatingTable.getColumnNameByDayId(dayId);
					int IDIndex = cursor.getColumnIndex(columnName);
					boolean situationValue = intToBool(cursor.getInt(IDIndex));
					if(situationValue){
						ret.add(dayId);
					}
				}
			}
		} finally {
			if (cursor != null){
				cursor.close();				
			}
			facade.close();
		}
		
		return ret; 
	}

}
