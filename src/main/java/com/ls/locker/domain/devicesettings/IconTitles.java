/*
 * Describes two on/off launcher options for icon and shortcut labels. Each entry carries a
 * preference key, an integer id, title and summary string resources, and a type code. initValues
 * must run first: it writes the first-run defaults once, then loads every stored switch state from
 * the default SharedPreferences into the enum constants. Enum constants are single instances, so
 * the loaded flags are shared across the process. setEnabled updates memory and persists the
 * value, while isEnabled reads memory only.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.locker.R;

public enum IconTitles {

	/*    Behavior    */
	HIDE_ICON_TITLES(Constants.LAUNCHER_HIDE_LABELS, 
			Constants.HIDE_ICON_TITLES, 
			R.string.pref_title_hide_labels, 
			R.string.fake, 
			2), 

	SHOW_SHORTCUTS_TITLES(Constants.LAUNCHER_SHOW_SHORTCUTS_LABEL, 
			Constants.SHOW_SHORTCUTS_TITLES, 
			R.string.pref_title_show_shortcuts_label, 
			R.string.fake, 
			2),
	/*  /Behavior    */
	;

	/**
	 * Key in the default SharedPreferences. Entries built with the four-argument constructor leave
	 * it null, and initValues skips those.
	 */
	private String prefName;
	private int value;

	private int resId;
	private int sumId;
	private int type;
	/**
	 * In-memory switch state. It stays false until initValues or setEnabled sets it.
	 */
	private boolean enabled;

	/**
	 * Key of the flag recording that first-run defaults were written, stored in the default
	 * preferences.
	 */
	public static final String WORKSPACE_WAS_INITED="unlockoptions_workspace_workspace_was_inited"
						;

	IconTitles(int theValue, int resId, int theSumId, int type) {
		this.value = theValue;
		this.resId = resId;
		this.sumId = theSumId;
		this.type = type;
	}

	IconTitles(String thePrefName,int theValue, int theResId, int theSumId, int type) {
		this.value = theValue;
		this.resId = theResId;
		this.sumId = theSumId;
		this.prefName = thePrefName;
		this.type = type;
	}


	public String getPrefName() {
		return prefName;
	}

	public int getType() {
		return this.type;
	}

	public int getResId() {
		return this.resId;
	}

	public int getSumId() {
		return this.sumId;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Overloads the built-in valueOf(String) and maps an integer key from Constants back to its
	 * entry; for example, Constants.SHOW_SHORTCUTS_TITLES returns SHOW_SHORTCUTS_TITLES. Any other
	 * key throws IllegalArgumentException.
	 */
	public static IconTitles valueOf(int theKey) {
		switch (theKey) {

		case Constants.HIDE_ICON_TITLES:
			return HIDE_ICON_TITLES;

		case Constants.SHOW_SHORTCUTS_TITLES:
			return SHOW_SHORTCUTS_TITLES;

		default:
			throw new IllegalArgumentException("Specified unknown key : "
					+ theKey);
		}
	}

	public void setEnabled(Context theContext, boolean theEnabled) {
		// Skips the write when memory already holds the value. Memory starts false, so call
		// initValues first to make it reflect what is stored.
		if (this.enabled == theEnabled) {
			return;
		}
		this.enabled = theEnabled;
		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		mPrefs.edit().putBoolean(this.getPrefName(), theEnabled).commit();
	}

	public static void initValues(Context theContext) {

		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults are written before the loop so that the loop reads them back into memory.
		setToDefault(theContext,mPrefs);
		
		// only switch-type (2) entries keep a stored boolean state
		for(IconTitles input:IconTitles.values()){
			if(input.getPrefName()!=null){
			if(input.getType()==2){
				input.checkEnabled(mPrefs);
			}
		}
		}
	}
	
	private static void setToDefault(Context theContext,SharedPreferences mPrefs) {
		if(!mPrefs.getBoolean(WORKSPACE_WAS_INITED, false)){

			// On first run only, shortcut labels default to on, while HIDE_ICON_TITLES keeps the
			// false read default.
			SHOW_SHORTCUTS_TITLES.setEnabled(theContext, true);
			mPrefs.edit().putBoolean(WORKSPACE_WAS_INITED, true).commit();
		}
		
	}

	/**
	 * check input state
	 * @param thePeferences
	 */
	private void checkEnabled(SharedPreferences thePeferences) {
		// A key that was never stored reads as false.
		this.enabled = thePeferences.getBoolean(getPrefName(), false);

	}
	public boolean isEnabled(){
		return enabled;
	}

	public static final class Constants{
		public static final String LAUNCHER_HIDE_LABELS = "pref_key_launcher_hide_labels";
		public static final int HIDE_ICON_TITLES = 0xDE;

		public static final String LAUNCHER_SHOW_SHORTCUTS_LABEL = "pref_key_launcher_show_shortcuts_label";
		public static final int SHOW_SHORTCUTS_TITLES = 0xDF;

	}


}
