/*
 * Tracks which situation (profile) is active by storing its id as a decimal string under
 * "pref_key_profile" in the default shared preferences, and falls back to an id parsed from a
 * string resource when nothing is stored. setActiveSituation writes the new id through
 * setSituationSelected. Only when that reports a change, or an update is forced, does it restart
 * the locker (if the launcher is initialized) and apply the situation's phone settings. Other
 * helpers delete a profile's favorites rows, seed a profile with default clock and unlocker items
 * through LauncherModel, and open the editor activity.
 */
package com.ls.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ls.locker.R;
import com.ls.locker.ScreenIntentReceiver;
import com.ls.locker.domain.situationhandling.PhoneSettingsAssistant;
import com.ls.locker.domain.situations.Situation;
import com.ls.locker.register.SituationRegister;

public class SituationsManager {
	
	/**
	 * Intent extra key that getEditingSituationIntent sets only when a non-null id is given.
	 */
	public static final String SITUATION_TO_EDIT_KEY = "situation to edit";

	/**
	 * Reads the default preferences and returns the stored id, or the resource default id when no
	 * id has been stored yet.
	 */
	public static final long getActiveSituationId(Context theContext)
	{
		return getActiveSituationId(PreferenceManager.getDefaultSharedPreferences(theContext), getDefaultSituationId(theContext));
	}
	
	/**
	 * Static synchronized, so calls through this method are serialized on the class lock and the
	 * compare-and-write cannot interleave with another switch's locker restart.
	 */
	public static final synchronized void setActiveSituation(Context theContext, Situation theSituation, boolean updateAnyway)
	{
		// While the editor activity is initialized, the request is dropped with only a log line,
		// and neither preferences nor phone settings change.
		if (!LockerEditorActivity.isInited())
		{
			// updateAnyway forces the write and the reapply even when the stored id already equals
			// the situation's id.
			boolean situationChanged = setSituationSelected(theContext, theSituation.getId(), updateAnyway);
			if (situationChanged)
			{
				// The locker restart depends on the launcher being initialized, but the phone
				// settings below are applied either way.
				if (Launcher.isInited())
					ScreenIntentReceiver.restartLocker(theContext, true);

				new PhoneSettingsAssistant(theContext).applySituation(theSituation);
			}
		}
		else 
		{
			Log.d("SituationsHelper", "You can't switch situations while editing");
		}
	}
	
	/**
	 * Reapplies the active situation's phone settings without touching preferences;
	 * getActiveSituation supplies the default situation if the stored id is unknown.
	 */
	public static final void updateSituationSettings(Context theContext)
	{
		Situation activeSituaiton = getActiveSituation(theContext);
		new PhoneSettingsAssistant(theContext).applySituation(activeSituaiton);
	}
	
	/**
	 * Returns true exactly when it wrote. For example, with "3" stored, id 3 and theAnyway false,
	 * it returns false and writes nothing, while id 5 writes "5" and returns true. commit() writes
	 * synchronously before returning.
	 */
	public static boolean setSituationSelected(Context theContext, long theProfileId, boolean theAnyway)
	{
		final SharedPreferences defPreferences = PreferenceManager.getDefaultSharedPreferences(theContext);
		// -1 is the fallback here instead of the resource default, so the very first selection of
		// the default id still counts as a change and gets written.
		final long oldProfileId = getActiveSituationId(defPreferences, -1);

		boolean changed = true;
		if (theAnyway || oldProfileId != theProfileId)
			defPreferences.edit().putString("pref_key_profile", Long.toString(theProfileId)).commit();
		else
			changed = false;
		
		return changed;
	}

	/**
	 * Ids are kept as strings, so Long.parseLong throws NumberFormatException if the stored value
	 * is not a decimal number.
	 */
	public static final long getActiveSituationId(SharedPreferences thePreference, long theDefaultSituationId)
	{
		String lProfileId = thePreference.getString("pref_key_profile", null);
		
		return lProfileId != null ? Long.parseLong(lProfileId) : theDefaultSituationId;	
	}
	
	/**
	 * A fresh SituationRegister is queried with the active id, and a null result falls back to the
	 * default situation, which can itself be null if the register has no such entry.
	 */
	public static final Situation getActiveSituation(Context theContext)
	{
		Situation firstProfile = new SituationRegister().getSituation(SituationsManager.getActiveSituationId(theContext));
		if (firstProfile == null)
		{
			firstProfile = SituationsManager.getDefaultSituation(theContext);
		}
		return firstProfile;
	}
	
	public static final Situation getDefaultSituation(Context theContext)
	{
		return new SituationRegister().getSituation(SituationsManager.getDefaultSituationId(theContext));
	}
	
	/**
	 * Deletes every favorites row for the profile through a new DatabaseHelper on the application
	 * context, binding the id as a string. The finally block closes the database even when the
	 * delete throws.
	 */
	public static final void clearProfileData(long theProfileID, Context theContext)
	{
		final SQLiteOpenHelper dbHelper = new LauncherProvider.DatabaseHelper(theContext.getApplicationContext());
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		try
		{
			db.execSQL("DELETE FROM favorites WHERE profileId = ?", new Object[]{Long.toString(theProfileID)});
			
		} finally {
			db.close();
		}
	}
	
	/**
	 * Seeds the profile with a clock at cell (1,0), an unlock/volume locker at (0,3) and a
	 * camera/search locker at (0,2), all on one panel. The panel is one less than
	 * getDefaultScreen, so a value of 3 puts them on panel 2.
	 */
	public static final void fillWithNexusDefaultProfileData(long theProfileID, Context theContext)
	{
		int emptyWorkspace = new SettingsRetriever(theContext).getDefaultScreen()-1;
		
		addClock(theProfileID, theContext, emptyWorkspace);
		addUnlockSoundSLideUnlockers(theProfileID, theContext, emptyWorkspace);
		addCameraSearchSLideUnlockers(theProfileID, theContext, emptyWorkspace);
	}
	
	/**
	 * Seeds a clock plus four single-action lockers along row 3, in columns 0 to 3: dialer, SMS,
	 * camera and search.
	 */
	public static final void fillWithDesireDefaultProfileData(long theProfileID, Context theContext)
	{
		int emptyWorkspace = new SettingsRetriever(theContext).getDefaultScreen()-1;
		
		addClock(theProfileID, theContext, emptyWorkspace);
		addUnlockSoundSenceUnlockers(theProfileID, theContext, SpecialLockerFunctionAssistant.LockerAction.ACTION_START_DIALER, 0, 3, emptyWorkspace);
		addUnlockSoundSenceUnlockers(theProfileID, theContext, SpecialLockerFunctionAssistant.LockerAction.ACTION_SEND_SMS, 1, 3, emptyWorkspace);
		addUnlockSoundSenceUnlockers(theProfileID, theContext, SpecialLockerFunctionAssistant.LockerAction.ACTION_START_CAMERA, 2, 3, emptyWorkspace);
		addUnlockSoundSenceUnlockers(theProfileID, theContext, SpecialLockerFunctionAssistant.LockerAction.ACTION_START_SEARCH, 3, 3, emptyWorkspace);
	}
	
	/**
	 * Only the left action is set, because applyDesireLockerInfo reads only the left fields of a
	 * DesireLockerInfo.
	 */
	private static void addUnlockSoundSenceUnlockers(long theProfileId, Context theContext, SpecialLockerFunctionAssistant.LockerAction theAction, int theX, int theY, int thePanel)
	{
		final DesireLockerInfo itemInfo = new DesireLockerInfo();
		
		itemInfo.cellX = theX;
		itemInfo.cellY = theY;
		itemInfo.leftActionCode = theAction;
		
		addItem(itemInfo, theProfileId, theContext, thePanel);
	}
	
	private static void addUnlockSoundSLideUnlockers(long theProfileId, Context theContext, int thePanel)
	{
		final LockerInfo itemInfo = new LockerInfo();
		
		itemInfo.cellX = 0;
		itemInfo.cellY = 3;
		itemInfo.leftActionCode = SpecialLockerFunctionAssistant.LockerAction.ACTION_UNLOCK;
		itemInfo.rightActionCode = SpecialLockerFunctionAssistant.LockerAction.ACTION_SET_VOLUME_PROFILE;
		
		addItem(itemInfo, theProfileId, theContext, thePanel);
	}

	private static void addCameraSearchSLideUnlockers(long theProfileId, Context theContext, int thePanel)
	{
		final LockerInfo itemInfo = new LockerInfo();
		
		itemInfo.cellX = 0;
		itemInfo.cellY = 2;
		itemInfo.leftActionCode = SpecialLockerFunctionAssistant.LockerAction.ACTION_START_CAMERA;
		itemInfo.rightActionCode = SpecialLockerFunctionAssistant.LockerAction.ACTION_START_SEARCH;
		
		addItem(itemInfo, theProfileId, theContext, thePanel);
	}
	
	private static void addClock(long theProfileId, Context theContext, int thePanel)
	{
		final ClockInfo itemInfo = new ClockInfo();
		
		itemInfo.cellX = 1;
		itemInfo.cellY = 0;
				
		addItem(itemInfo, theProfileId, theContext, thePanel);
	}
		
	/**
	 * Every seeded item passes the same -100L container value, its own cellX and cellY, and the
	 * target profile id to LauncherModel.
	 */
	private static void addItem(ItemInfo theItem, long theProfileId, Context theContext, int thePanel)
	{
		LauncherModel.addItemToDatabase(theContext, theItem, -100L, thePanel, theItem.cellX, theItem.cellY, theProfileId, true);
	}
	
	/**
	 * The intent adds no FLAG_ACTIVITY_NEW_TASK, so callers are expected to pass an Activity
	 * context.
	 */
	public static final void startEditingSituation(Long theIdToEdit, Context theContext)
	{
		theContext.startActivity(getEditingSituationIntent(theIdToEdit, theContext));
	}
	
	private static final Intent getEditingSituationIntent(Long theIdToEdit, Context theContext)
	{
		Intent result = new Intent(theContext, LockerEditorActivity.class);
		
		if (theIdToEdit != null)
			result.putExtra(SITUATION_TO_EDIT_KEY, theIdToEdit);

		// "apps_changed" is set to true on every editing intent, whether or not an id is given.
		result.putExtra("apps_changed", true);
		
		return result;
		
	}
	
	/**
	 * The default id comes from a string resource; parseLong throws if that resource is not
	 * numeric.
	 */
	public static final long getDefaultSituationId(Context theContext)
	{
		return Long.parseLong(theContext.getString(R.string.defoult_profile_value));
	}
	
	
	
	
}
