package com.ls.locker.domain.situationhandling;

import android.content.ContentValues;
import android.database.Cursor;

import com.ls.locker.database.DatabaseFacade;
import com.ls.locker.database.SituationsDAO;

import java.util.LinkedList;
import java.util.List;

/**
 * Static helpers over table_Xlocation_triggers. Each method opens the shared DatabaseFacade and
 * closes it in finally.
 */
public class LocationLinksDAO 
{
	/**
	 * Links location and situation.
	 * 
	 * @param theLocationId is the id of the location
	 * @param theSituationId is the desired situation id
	 */
	public static void addLocationLink(long theLocationId, long theSituationId)
	{
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			db.open();
			ContentValues values = new ContentValues();
			values.put("location_id", theLocationId);
			values.put("situation_id", theSituationId);
			db.save("table_Xlocation_triggers", values);
		} 
		finally 
		{
			db.close();
		}
	}

	/**
	 * Removes the link between hot-spot and situation. 
	 * 
	 * @param theLocationId is the id of the hot-spot
	 * @param theSituationId is the desired situation ID
	 */
	public static void removeLocationLink(long theLocationId, long theSituationId)
	{
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			db.open();
			// Both ids are numbers concatenated into the clause, so no quoting is needed.
			String sql = "location_id=" + theLocationId + 
						 " AND " + 
						 "situation_id=" + theSituationId;
			db.delete("table_Xlocation_triggers", sql);
		} 
		finally 
		{
			db.close();
		}
	}
	
	/**
	 * Removes situation link by locationID
	 * 
	 * @param theLocationId is the id of the location
	 */
	public static void removeLocationLinkByLocationId(long theLocationId)
	{
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			db.open();
			String sql = "location_id=" + theLocationId;
			// Removes every link of the location, across all situations.
			db.delete("table_Xlocation_triggers", sql);
		} 
		finally 
		{
			db.close();
		}
	}
	
	/**
	 * Removes situation link by situation ID.
	 * 
	 * @param theSituationId is the id of the situation
	 */
	public static void removeLocationLinkBySituationId(long theSituationId)
	{
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			db.open();
			String sql = "situation_id=" + theSituationId;
			// Removes every link of the situation, across all locations.
			db.delete("table_Xlocation_triggers", sql);
		} 
		finally 
		{
			db.close();
		}
	}
	
	/**
	 * @param dayOfWeek is the day of week from Calendar constants
	 * @param theLocationId is a desired location ID
	 * @return List of enabled situations that are associated with the specified location and enabled for the specified day of week.
	 */
	public static final List< Long > getEnabledSituationIDsForDayByLocation( int dayOfWeek, long theLocationId )
	{
		// Two filters apply: the per-day check inside the loop, then the enabled check in
		// SituationsDAO.
		List< Long > allSituations = getAllSituationIDsForDayByLocation( dayOfWeek, theLocationId );
		List< Long > enabledSituations = SituationsDAO.getEnabledSituationIDsFromList( allSituations );
		return enabledSituations;
	}
	
	/**
	 * @param dayOfWeek is the day of week from Calendar constants
	 * @param theLocationId is a desired location ID
	 * @return List of all situations that are associated with the specified location and enabled for the specified day of week.
	 */
	public static final List< Long > getAllSituationIDsForDayByLocation( int dayOfWeek, long theLocationId )
	{
		// Returns an empty list, never null, when nothing matches.
		List< Long > situations = new LinkedList< Long >();
		
		Cursor allLocationSituations = null;
		DatabaseFacade db = DatabaseFacade.instance();
		try
		{
			String whereClause = "location_id = " + Long.toString( theLocationId );
			db.open();
			allLocationSituations = db.getAllRecords( "table_Xlocation_triggers", 
													  new String[]{ "situation_id" }, 
													  whereClause );
			
			int situationKey = allLocationSituations.getColumnIndex( "situation_id" );
			
			while( allLocationSituations.moveToNext() == true )
			{
				long situationIndex = allLocationSituations.getLong( situationKey );
				
				// Links whose situation is not enabled for dayOfWeek are skipped.
				if( SituationRepeatingDAO.getSituationEnabledForDay( situationIndex, dayOfWeek ) == true )
				{
					situations.add( situationIndex );
				}
			}
			
			return situations;
		}
		finally
		{
			if( allLocationSituations != null )
				allLocationSituations.close();
			db.close();
		}
	}
	
	/**
	 * Returns list of situations IDs from enabled lists 
	 * that are associated with the specified location.
	 * 
	 * @param theLocationId is an ID of desired location
	 * @return List of situation IDs from enabled lists
	 * that are associated with the specified location 
	 */
	public static final List< Long > getEnabledSituationIDsByLocation( long theLocationId )
	{
		List< Long > allSituations = getAllSituationIDsByLocation( theLocationId );
		List< Long > enabledSituations = SituationsDAO.getEnabledSituationIDsFromList( allSituations );
		return enabledSituations;
	}
	
	/**
	 * Returns all situations that are currently associated with the specified location.
	 * 
	 * @param theLocationId is a desired location ID
	 * @return List of all situations that are associated with the specified location
	 */
	public static final List< Long > getAllSituationIDsByLocation( long theLocationId )
	{
		// Returns an empty list, never null, when the location has no links.
		List< Long > situations = new LinkedList< Long >();
		
		Cursor allLocationSituations = null;
		DatabaseFacade db = DatabaseFacade.instance();
		try
		{
			String whereClause = "location_id = " + Long.toString( theLocationId );
			db.open();
			allLocationSituations = db.getAllRecords( "table_Xlocation_triggers", 
									    new String[]{ "situation_id" }, 
									    whereClause );
			
			int situationKey = allLocationSituations.getColumnIndex( "situation_id" );
			
			while( allLocationSituations.moveToNext() == true )
			{
				long situationIndex = allLocationSituations.getLong( situationKey );
				situations.add( situationIndex );
			}
			
			return situations;
		}
		finally
		{
			// The cursor is still null if open or the query threw.
			if( allLocationSituations != null )
				allLocationSituations.close();
			db.close();
		}
	}

}
