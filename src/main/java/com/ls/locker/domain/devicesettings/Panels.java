/*
 * Describes four launcher panel options. Two have type 0 (panel count and default panel) and two
 * have type 2 (panel jump and double tap); each has a preference key, an integer id, and title and
 * summary resources. initValues records a first-run flag in the default SharedPreferences, then
 * copies the stored booleans into the type-2 entries. setEnabled updates the in-memory flag and
 * persists it under the entry's key. Enum constants are single instances, so these flags are
 * shared across the process.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.locker.R;

public enum Panels {

	NUMBER_OF_PANELS(Constants.LAUNCHER_SCREEN_SIZE,
			Constants.NUMBER_OF_PANELS,
			R.string.pref_title_launcher_screen_size, 
			R.string.pref_summary_launcher_screen_size,
			0
			), 

	DEFAULT_PANEL(Constants.LAUNCHER_DEFAULT_SCREEN,
			Constants.DEFAULT_PANEL, 
			R.string.pref_title_launcher_default_screen, 
			R.string.pref_summary_launcher_default_screen, 
			0
			), 

			PANEL_JUMP(Constants.LAUNCHER_PANEL_JUMP, 
					Constants.PANEL_JUMP,
					R.string.pref_title_enable_panel_jump, 
					R.string.pref_summary_enable_panel_jump, 
					2), 
					DOUBLE_TAP_ON_SCREEN(Constants.LAUNCHER_DOUBLE_TAP, 
							Constants.DOUBLE_TAP_ON_SCREEN,
							R.string.pref_title_double_tap, 
							R.string.pref_summary_double_tap, 
							2), 

							;

	/**
	 * Key in the default SharedPreferences; every entry here sets it through the five-argument
	 * constructor.
	 */
	private String prefName;
	private int value;
	private int resId;
	private int sumId;
	private int type;
	/**
	 * Loaded only for type-2 entries. initValues never reads type-0 entries, so they stay false
	 * unless setEnabled is called.
	 */
	private boolean enabled;

	/**
	 * First-run flag key, distinct from the flag keys of the other enums shown.
	 */
	public static final String WORKSPACE_WAS_INITED="settings_punnels_workspace_workspace_was_inited"
			;

	Panels(int theValue, int resId, int theSumId, int type) {
		this.value = theValue;
		this.resId = resId;
		this.sumId = theSumId;
		this.type = type;
	}

	Panels(String thePrefName,int theValue, int theResId, int theSumId, int type) {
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

	public static SettingsX valueOf(int theKey) {
		switch (theKey) {

		default:
			throw new IllegalArgumentException("Specified unknown key : "
					+ theKey);
		}
	};

	public void setEnabled(Context theContext, boolean theEnabled) {
		// Returns without writing when memory already matches. Run initValues first so memory
		// mirrors storage.
		if (this.enabled == theEnabled) {
			return;
		}
		this.enabled = theEnabled;
		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		mPrefs.edit().putBoolean(this.getPrefName(), theEnabled).commit();

	}

	public static void initValues(Context theContext) {

		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// The flag is handled before the load loop.
		setToDefault(theContext,mPrefs);

		// only switch-type (2) entries keep a stored boolean state
		for(Panels input:Panels.values()){
			if(input.getPrefName()!=null){
				if(input.getType()==2){
					input.checkEnabled(mPrefs);
				}
			}
		}
	}

	private static void setToDefault(Context theContext,SharedPreferences mPrefs) {
		// Only sets the flag and gives no entry a default, so every stored switch reads false
		// until it is set.
		if(!mPrefs.getBoolean(WORKSPACE_WAS_INITED, false)){

			mPrefs.edit().putBoolean(WORKSPACE_WAS_INITED, true).commit();
		}

	}

	/**
	 * check input state
	 * @param thePeferences
	 */
	private void checkEnabled(SharedPreferences thePeferences) {
		// An absent key yields false.
		this.enabled = thePeferences.getBoolean(getPrefName(), false);

	}
	public boolean isEnabled(){
		return enabled;
	}

	public static final class Constants{
		public static final String LAUNCHER_SCREEN_SIZE="pref_key_launcher_screen_size";
		public static final int NUMBER_OF_PANELS=0x6F;

		public static final String LAUNCHER_DEFAULT_SCREEN="pref_key_launcher_default_screen";
		public static final int DEFAULT_PANEL=0x70;

		
		public static final String LAUNCHER_PANEL_JUMP="pref_key_launcher_panel_jump";
		public static final int PANEL_JUMP=0x71;

		public static final String LAUNCHER_DOUBLE_TAP="pref_key_launcher_double_tap";
		public static final int DOUBLE_TAP_ON_SCREEN=0x72;

	}


}
