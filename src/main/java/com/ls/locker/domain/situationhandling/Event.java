package com.ls.locker.domain.situationhandling;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ls.locker.R;

import java.util.LinkedList;
import java.util.List;

/**
 * System events that can trigger a situation. Each pairs a numeric id from Constants with a UI
 * string resource and a drawable resource.
 */
public enum Event 
{
	HEADSET_PLUGGED(Constants.HEADSET_PLUGGED, R.string.android_headset_plugged, R.drawable.headset_normal ),
	CHARGING_ENABLED(Constants.CHARGING_ENABLED, R.string.android_event_charching, R.drawable.charging_normal ),
	AIRPLANE_MODE(Constants.AIRPLANE_MODE, R.string.android_airplane_mode, R.drawable.airplanemod_normal ),
	DOCKED(Constants.DOCKED, R.string.android_docked, R.drawable.docked_normal );
	
	/**
	 * Numeric event ids as stored in the database. valueOf(int) maps them back, so a new constant
	 * needs both an enum entry and a case there.
	 */
	public static final class Constants
	{
		public static final int HEADSET_PLUGGED = 1;
		public static final int CHARGING_ENABLED = 2;
		public static final int AIRPLANE_MODE = 3;
		public static final int DOCKED = 4;
	}
	
	/**
	 * Private identifier to get string resource
	 */
	private int resId;
	
	/**
	 * Drawable resource id of the event image.
	 */
	private int imgId;
	
	/**
	 * Private identifier of the event
	 */
	private long id;
	
	/**
	 * Should be created only inside of the enum.
	 * 
	 * @param theId is a numeric id of the event
	 * @param theResId is a string resource id of the event name
	 * @param imgId is a drawable resource id of the event image
	 */
	Event(long theId, int theResId, int imgId)
	{
		id = theId;
		resId = theResId;
		this.imgId = imgId;
	}
	
	/**
	 * Returns event name which is UI dependent and is stored in
	 * resources.
	 * 
	 * @return int value of resource id 
	 */
	public int getResId()
	{
		return resId;
	}
	
	/**
	 * Returns event image ID.
	 * 
	 * @return ID of image
	 */
	public int getImgId()
	{
		return imgId;
	}
	
	/**
	 * Returns unique id of the event.
	 * 
	 * @return ID of the event
	 */
	public long getId()
	{
		return id;
	}
	
	/**
	 * Factory for every event related to the "theKey" param.
	 * 
	 * @param theKey is the numeric id of desired event
	 * @return  Default event instance
	 */
	public static Event valueOf(int theKey)
	{
		Event event;
		switch (theKey)
		{
			case Constants.HEADSET_PLUGGED:
				event = HEADSET_PLUGGED;
			break;
			
			case Constants.CHARGING_ENABLED:
				event = CHARGING_ENABLED;
			break;
						
			case Constants.AIRPLANE_MODE:
				event = AIRPLANE_MODE;
			break;
			
			case Constants.DOCKED:
				event = DOCKED;
			break;
			
			// Unknown keys, including 0, throw instead of returning null.
			default:
				throw new IllegalArgumentException( "Specified unknown key : " + theKey );
		}
		
		return event;
	}
	
	/**
	 * Returns list of all currently triggered events.
	 * 
	 * @param theContext is a context that should be passed to measure all possible events.
	 * @param theIntent just gets passed to check intent for charging enabled/disabled events. 
	 * @return list of currently triggered events
	 */
	public static List<Event> getCurrentEvents( Context theContext, Intent theIntent )
	{
		// The checks run in this order, so the list holds headset, docked, airplane and charging
		// in that order. The list is empty when nothing is triggered.
		List<Event> events = new LinkedList<Event>();
		
		if( isHeadSetPlugged( theContext ) == true )
			events.add( Event.HEADSET_PLUGGED );
		if( isPhoneDocked( theContext ) == true )
			events.add( Event.DOCKED );
		if( isAirplaneModeOn( theContext ) == true )
			events.add( Event.AIRPLANE_MODE );
		// This call can also write the stored charging state. It reads the intent's action, so
		// theIntent must be non-null and carry an action.
		if( isChargingEnabled( theContext, theIntent ) == true )
			events.add( Event.CHARGING_ENABLED );
		
		return events;
	}
	
	/**
	 * Internal name of the preferences file for events.
	 */
	private static final String EVENT_PREFERENCES_STORAGE = "event_preferences";
	
	/**
	 * Internal key for headset value.
	 */
	public static final String HEADSET_KEY = "headset_key";
	
	/**
	 * Internal key for docked value.
	 */
	public static final String DOCKED_KEY = "docked_key";
	
	/**
	 * Internal key for charging value.
	 */
	public static final String CHARGING_KEY = "charging_key";
	
	/**
	 * Used to save last boolean recognized state of the triggered system action.
	 * 
	 * @param theContext is application context object
	 * @param theValueKey is a key of the saving value
	 * @param theState is a state of the boolean value
	 */
	public static final void saveBooleanState( Context theContext, String theValueKey, boolean theState )
	{
		// commit() writes synchronously, so a read right after this call sees the new value.
		theContext.getSharedPreferences( EVENT_PREFERENCES_STORAGE, Context.MODE_APPEND )
			.edit()
			.putBoolean( theValueKey, theState )
			.commit();
	}
	
	/**
	 * Returns saved boolean state of the event.
	 * 
	 * @param theContext is application context object
	 * @param theKey is a key of the saved value
	 * @param theDefState is a default value if no value is saved
	 * @return saved state of the event
	 */
	public static final boolean getSavedBooleanState( Context theContext, String theKey, boolean theDefState )
	{
		// Returns theDefState when nothing was ever stored under theKey.
		return theContext.getSharedPreferences( EVENT_PREFERENCES_STORAGE, Context.MODE_APPEND ).getBoolean( theKey, theDefState );
	}
	
	/**
	 * Returns the state of charging enabled/disabled events.
	 * 
	 * @param theContext is an application context object
	 * @param theIntent is an instance of intent which
	 * is received by broadcast receiver
	 * @return true if charging enabled or false otherwise
	 */
	public static boolean isChargingEnabled( Context theContext, Intent theIntent )
	{
		boolean plugged;
		// Power connect and disconnect broadcasts update the stored state. Any other intent falls
		// back to the last stored value, or false if none was stored.
		if( theIntent.getAction().contentEquals( Intent.ACTION_POWER_CONNECTED ) )
		{
			plugged = true;
			Event.saveBooleanState( theContext, Event.CHARGING_KEY, plugged );
		}
		else if( theIntent.getAction().contentEquals( Intent.ACTION_POWER_DISCONNECTED ) )
		{
			plugged = false;
			Event.saveBooleanState( theContext, Event.CHARGING_KEY, plugged );
		}
		else
		{
			plugged = Event.getSavedBooleanState( theContext, Event.CHARGING_KEY, false );
		}
		
		return plugged;
	}
	
	/**
	 * Checks if the device is docked. 
	 *
	 * @param theContext is an application context object
	 * @return true if docked or false otherwise
	 */
	public static boolean isPhoneDocked( Context theContext )
	{
		// Nothing here queries the dock. The result is whatever was last saved under DOCKED_KEY,
		// or false.
		return Event.getSavedBooleanState( theContext, Event.DOCKED_KEY, false );
	}
	
	/**
	 * Checks if the airplane mode event is currently triggered.
	 * 
	 * @param theContext is a context object that is used for calculations
	 * @return true if the event is triggered or false otherwise
	 */
	public static boolean isAirplaneModeOn( Context theContext )
	{
		// Any non-zero value counts as on. A missing value defaults to 0, which is off.
		return Settings.System.getInt( theContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0 ) != 0;
	}
	
	/**
	 * Checks if the headset event is currently triggered.
	 * 
	 * @param theContext is a context object that is used for calculations
	 * @return true if the event is triggered or false otherwise
	 */
	public static boolean isHeadSetPlugged( Context theContext )
	{
		// Reads only the flag last saved under HEADSET_KEY, defaulting to false.
		return Event.getSavedBooleanState( theContext, Event.HEADSET_KEY, false );
	}
}
