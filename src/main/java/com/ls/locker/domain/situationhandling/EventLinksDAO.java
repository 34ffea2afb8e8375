package com.ls.locker.domain.situationhandling;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.ls.locker.database.DatabaseFacade;
import com.ls.locker.database.SituationsDAO;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Static helpers over table_Xevent_triggers (event-to-situation links) and table_Xevent_enable
 * (per-event on/off flag). Every method opens the shared DatabaseFacade and closes it in finally.
 */
public class EventLinksDAO 
{
	/**
	 * Links event and situation.
	 * 
	 * @param theEventId is the id of the event
	 * @param theSituationId is the desired situation ID
	 */
	public static void addEventLink(long theEventId, long theSituationId)
	{
		DatabaseFacade db = DatabaseFacade.instance();
		// The finally block closes the facade even if save throws.
		try 
		{
			db.open();
			ContentValues values = new ContentValues();
			values.put("event_id", theEventId);
			values.put("situation_id", theSituationId);
			db.save("table_Xevent_triggers", values);
		} 
		finally 
		{
			db.close();
		}
	}

	/**
	 * Turns on/off the event.
	 * 
	 * @param theEventId is the id of the event
	 * @param isEnable is desired event state
	 */
	public static void setEventEnable( long theEventId, boolean isEnable )
	{
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			db.open();
			ContentValues values = new ContentValues();
			values.put("event_id", theEventId);
			// The flag is stored as the integer 1 or 0.
			values.put("enable", isEnable == true ? 1 : 0 );
			// This is an update, not a save, so the row for this event is expected to exist
			// already.
			db.update("table_Xevent_enable", 
					  "event_id=" + theEventId, 
					  values);
		} 
		finally 
		{
			db.close();
		}
	}
	
	/**
	 * Checks if the event is enabled by the user.
	 * 
	 * @param theEventId is id of the desired event
	 * @return true if the event is enabled and false otherwise
	 */
	public static final boolean isEventEnabled( long theEventId )
	{
		Cursor events = null;
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			String conditions = "event_id = " + theEventId;
			db.open();
			events = db.getAllRecords( "table_Xevent_enable", 
								   	  new String[]{ "enable" }, 
								   	  conditions );
			
			int enableKeyCol = events.getColumnIndex( "enable" );
			
			// An event with no row reads as disabled.
			boolean eventFound = events.moveToFirst();
			if( eventFound == true )
			{
				long enable = events.getLong( enableKeyCol );
				// The column is read as a long and narrowed to int before conversion.
				return SituationRepeatingDAO.intToBool( (int)enable );
			}
			else
			{
				return false;
			}
		}
		finally 
		{
			// The cursor is still null if open or the query threw.
			if( events != null )
			{
				events.close();
			}
			db.close();
		}
	}
	
	/**
	 * Removes the link between situation and event. 
	 * 
	 * @param theEventId is the id of the event
	 * @param theSituationId is the desired situation ID
	 */
	public static void removeEventLink(long theEventId, long theSituationId)
	{
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			db.open();
			// Both ids are numbers concatenated into the clause, so no quoting is needed.
			String sql = "event_id=" + theEventId + 
						 " AND " +
						 "situation_id=" + theSituationId;
			db.delete("table_Xevent_triggers", sql);
		} 
		finally 
		{
			db.close();
		}
	}
	
	/**
	 * Remove event link by event ID.
	 * 
	 * @param theEventId is the id of the event
	 */
	public static void removeEventLinkByEventId(long theEventId)
	{
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			db.open();
			String sql = "event_id=" + theEventId;
			// Removes every link of the event, across all situations.
			db.delete("table_Xevent_triggers", sql);
		} 
		finally 
		{
			db.close();
		}
	}
	
	/**
	 * Remove situation link by situation ID.
	 * 
	 * @param theSituationId is the id of the situation
	 */
	public static void removeEventLinkBySituationId(long theSituationId)
	{
		DatabaseFacade db = DatabaseFacade.instance();
		try 
		{
			db.open();
			String sql = "situation_id=" + theSituationId;
			// Removes every link of the situation, across all events.
			db.delete("table_Xevent_triggers", sql);
		} 
		finally 
		{
			db.close();
		}
	}
	
	/**
	 * @param dayOfWeek is the day of week from Calendar constants
	 * @param theEventId is a desired event ID
	 * @return List of enabled situations that are associated with the specified event.
	 */
	public static final List< Long > getEnabledSituationIDsForDayByEvent( int dayOfWeek, long theEventId )
	{
		// Filtering for enabled situations is delegated to SituationsDAO, applied to the fetched
		// list.
		List< Long > allSituations = getAllSituationIDsForDayByEvent( dayOfWeek, theEventId );
		List< Long > enabledSituations = SituationsDAO.getEnabledSituationIDsFromList( allSituations );
		return enabledSituations;
	}
	
	/**
	 * Returns all situations that are currently associated with the specified event and repeat on the day.
	 * 
	 * @param dayOfWeek is the day of week from Calendar constants
	 * @param theEventId is a desired event ID
	 * @return List of all situations that are associated with the specified event and repeat on the day
	 */
	public static final List< Long > getAllSituationIDsForDayByEvent( int dayOfWeek, long theEventId )
	{
		// Returns an empty list, never null, when the event has no links.
		List< Long > situations = new LinkedList< Long >();
		
		Cursor allEventSituations = null;
		DatabaseFacade db = DatabaseFacade.instance();
		try
		{
			String whereClause = "event_id = " + Long.toString( theEventId );
			db.open();
			allEventSituations = db.getAllRecords( "table_Xevent_triggers", 
									    new String[]{ "situation_id" }, 
									    whereClause );
			
			int situationKey = allEventSituations.getColumnIndex( "situation_id" );
			
			// The cursor starts before the first row, so moveToNext visits every row.
			while( allEventSituations.moveToNext() == true )
			{
				long situationIndex = allEventSituations.getLong( situationKey );
				if( SituationRepeatingDAO.getSituationEnabledForDay( situationIndex, dayOfWeek ) )
					situations.add( situationIndex );
			}
			
			return situations;
		}
		finally
		{
			if( allEventSituations != null )
				allEventSituations.close();
			db.close();
		}
	}
	
	/**
	 * Returns list of situations IDs from enabled lists 
	 * that are associated with the specified event.
	 * 
	 * @param theEventId is an ID of desired event
	 * @return List of situation IDs from enabled lists
	 * that are associated with the specified event 
	 */
	public static final List< Long > getEnabledSituationIDsByEvent(long theEventId)
	{
		List< Long > allSituations = getAllSituationIDsByEvent( theEventId );
		List< Long > enabledSituations = SituationsDAO.getEnabledSituationIDsFromList( allSituations );
		return enabledSituations;
	}
	
	/**
	 * Returns all situations that are currently associated with the specified event.
	 * 
	 * @param theEventId is a desired event ID
	 * @return List of all situations that are associated with the specified event
	 */
	public static final List< Long > getAllSituationIDsByEvent( long theEventId )
	{
		// Returns an empty list, never null, when the event has no links.
		List< Long > situations = new LinkedList< Long >();
		
		Cursor allEventSituations = null;
		DatabaseFacade db = DatabaseFacade.instance();
		try
		{
			String whereClause = "event_id = " + Long.toString( theEventId );
			db.open();
			allEventSituations = db.getAllRecords( "table_Xevent_triggers", 
									    new String[]{ "situation_id" }, 
									    whereClause );
			
			int situationKey = allEventSituations.getColumnIndex( "situation_id" );
			
			while( allEventSituations.moveToNext() == true )
			{
				long situationIndex = allEventSituations.getLong( situationKey );
				situations.add( situationIndex );
			}
			
			return situations;
		}
		finally
		{
			if( allEventSituations != null )
				allEventSituations.close();
			db.close();
		}
	}
	
	/**
	 * Test for EventLinksDAO.
	 * 
	 * @return true if tests passed or false otherwise
	 */
	public static final boolean testLinkSaving()
	{
		// This self-check writes and deletes real rows for event ids 1000 and 135 and situation
		// 299. Run it only where those ids are unused.
		boolean done = true;
		
		long eventId = 1000;
		long situationId = 299;
		
		int day = Calendar.getInstance().get( Calendar.DAY_OF_WEEK );
		
		EventLinksDAO.addEventLink( eventId, situationId );
		// A second event on the same situation. It lets the later check confirm that removing by
		// situation drops the links of every event.
		EventLinksDAO.addEventLink( 135, situationId );
		
		SituationRepeatingDAO.addSituationRecord( situationId );
		SituationRepeatingDAO.setSituationEnabledForDay( situationId, day, true );
		
		List< Long > situations = EventLinksDAO.getEnabledSituationIDsForDayByEvent(day, eventId);
		
		Log.e( "EventLinksDAO", "test situations list=" + situations.toString() );
		
		if( situations.contains( situationId ) == false )
		{
			done = false;
		}
		
		EventLinksDAO.removeEventLink( eventId, situationId );
		
		situations = EventLinksDAO.getEnabledSituationIDsForDayByEvent(day, eventId);
		Log.e( "EventLinksDAO", "after link remove test situations list=" + situations.toString() );
		
		EventLinksDAO.addEventLink(eventId, situationId);
		
		EventLinksDAO.removeEventLinkBySituationId( situationId );
		// Queries event 135: its link to situation 299 must be gone after removal by situation id.
		situations = EventLinksDAO.getEnabledSituationIDsForDayByEvent(day, 135);
		Log.e( "EventLinksDAO", "after link remove by situationID test situations list=" + situations.toString() );
		
		if( situations.isEmpty() == false )
		{
			done = false;
		}
		else
		{
			// The link is re-added so removeEventLinkByEventId has something to delete.
			EventLinksDAO.addEventLink(eventId, situationId);
			
			EventLinksDAO.removeEventLinkByEventId( eventId );
			situations = EventLinksDAO.getEnabledSituationIDsForDayByEvent(day, eventId);
			Log.e( "EventLinksDAO", "after link remove by eventID test situations list=" + situations.toString() );
			
			if( situations.isEmpty() == false )
			{
				done = false;
			}
		
			// The repeat record is removed only on this branch, where the earlier check passed.
			SituationRepeatingDAO.removeSituationRecord( situationId );
		}
		
		return done;
	}

}
