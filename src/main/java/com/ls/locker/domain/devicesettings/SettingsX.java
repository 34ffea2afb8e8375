/*
 * Lists the settings-screen items. Each has an integer key, title and summary string resources,
 * and a type code: type 3 marks four entries whose summary is R.string.fake, and type 0 marks the
 * rest. Only ACTIVATE_SITUATION and LAUNCH_EDITOR carry a preference key, passed through the
 * five-argument constructor. valueOf(int) maps a key back to an item. initValues only records a
 * first-run flag in the default SharedPreferences and loads no enabled states, so isEnabled
 * reports false until setEnabled is called in the same process.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.locker.R;

public enum SettingsX {

    /**
     * This type-3 entry uses the four-argument constructor, so its prefName stays null.
     */
    QUICK_JAMP(Constants.QUICK_JAMP, 
            R.string.settings_quick_jamp, 
            R.string.fake, 
            3), 

    /**
     * In the five-argument form the preference key comes first, then the integer key.
     */
    ACTIVATE_SITUATION(Constants.PROFILE_SELECTOR,
            Constants.ACTIVATE_SITUATION,
            R.string.settings_activate_situation, 
            R.string.settings_activate_situation_desc,
            0
            ),

    LAUNCH_EDITOR(Constants.EDIT_MODE_ENABLED, 
            Constants.LAUNCH_EDITOR,
            R.string.settings_launch_editor, 
            R.string.settings_launch_editor_desc, 
            0), 

    GENERAL_SETTINGS(Constants.GENERAL_SETTINGS,
            R.string.settings_general_settings, 
            R.string.fake, 
            3),

    UNLOCK_OPTIONS(Constants.UNLOCK_OPTIONS,
            R.string.settings_unlock_options, 
            R.string.settings_unlock_options_desc, 
            0),

    BUTTON_SETTINGS(Constants.BUTTON_SETTINGS,
            R.string.settings_button_settings, 
            R.string.settings_button_settings_desc, 
            0), 

    LOCK_SCREEN_INTERFACE_SETTINGS(
            Constants.LOCK_SCREEN_INTERFACE_SETTINGS, 
            R.string.settings_lock_screen_interface_settings,
            R.string.fake,
            3),

    PANELS(Constants.PANELS, 
            R.string.settings_panels, 
            R.string.settings_panels_desc, 
            0), 

    ICON_TITLES(Constants.ICON_TITLES, 
            R.string.settings_icon_titles,
            R.string.settings_icon_titles_desc, 
            0), 

    MORE(Constants.MORE, 
            R.string.settings_more, 
            R.string.fake, 
            3),

    TUTORIAL(Constants.TUTORIAL,
            R.string.settings_tutorial, 
            R.string.settings_tutorial_desc, 
            0),
    REPORT_BUG(Constants.REPORT_BUG,
            R.string.settings_report_bug, 
            R.string.settings_report_bug_desc, 
            0),
    BATTERY_USAGE(Constants.BATTERY_USAGE,
            R.string.settings_battery_usage, 
            R.string.settings_battery_usage_desc, 
            0), 
    ABOUT(Constants.ABOUT, R.string.settings_about, 
            R.string.settings_about_desc, 
            0),

    ;



/**
 * Null for every entry except ACTIVATE_SITUATION and LAUNCH_EDITOR.
 */
private String prefName;
private int value;

private int resId;
private int sumId;
private int type;
/**
 * Held in memory only, and no code here loads it from storage.
 */
private boolean enabled;

public static final String WORKSPACE_WAS_INITED="settings_workspace_workspace_was_inited"
        ;

SettingsX(int theValue, int resId, int theSumId, int type) {
    this.value = theValue;
    this.resId = resId;
    this.sumId = theSumId;
    this.type = type;
}

SettingsX(String thePrefName,int theValue, int theResId, int theSumId, int type) {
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
 * Overloads the built-in valueOf(String) and covers every entry. Any other key throws
 * IllegalArgumentException, including 0xA, which no constant uses.
 */
public static SettingsX valueOf(int theKey) {
    switch (theKey) {

    case Constants.QUICK_JAMP:
        return QUICK_JAMP;
    case Constants.ACTIVATE_SITUATION:
        return ACTIVATE_SITUATION;
    case Constants.LAUNCH_EDITOR:
        return LAUNCH_EDITOR;
    case Constants.GENERAL_SETTINGS:
        return GENERAL_SETTINGS;
    case Constants.UNLOCK_OPTIONS:
        return UNLOCK_OPTIONS;
    case Constants.BUTTON_SETTINGS:
        return BUTTON_SETTINGS;
    case Constants.LOCK_SCREEN_INTERFACE_SETTINGS:
        return LOCK_SCREEN_INTERFACE_SETTINGS;
    case Constants.PANELS:
        return PANELS;
    case Constants.ICON_TITLES:
        return ICON_TITLES;
    case Constants.MORE:
        return MORE;
    case Constants.TUTORIAL:
        return TUTORIAL;
    case Constants.REPORT_BUG:
        return REPORT_BUG;
    case Constants.BATTERY_USAGE:
        return BATTERY_USAGE;
    case Constants.ABOUT:
        return ABOUT;

    default:
        throw new IllegalArgumentException("Specified unknown key : "
                + theKey);
    }
};

public void setEnabled(Context theContext, boolean theEnabled) {
    // Skips the write when memory already matches. initValues loads nothing here, so memory starts
    // false in each process and setEnabled(false) is then a no-op.
    if (this.enabled == theEnabled) {
        return;
    }
    this.enabled = theEnabled;
    final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
    mPrefs.edit().putBoolean(this.getPrefName(), theEnabled).commit();

}

public static void initValues(Context theContext) {

    final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
    // Only the first-run flag is handled; unlike IconTitles and Panels, there is no loop that
    // loads stored states.
    setToDefault(theContext,mPrefs);
}

private static void setToDefault(Context theContext,SharedPreferences mPrefs) {
    // The flag is set once, and nothing else is written on first run.
    if(!mPrefs.getBoolean(WORKSPACE_WAS_INITED, false)){

        mPrefs.edit().putBoolean(WORKSPACE_WAS_INITED, true).commit();
    }

}

/**
 * check input state
 * @param thePeferences
 */
private void checkEnabled(SharedPreferences thePeferences) {
    this.enabled = thePeferences.getBoolean(getPrefName(), false);

}
public boolean isEnabled(){
    return enabled;
}

public static final class Constants{
    
    public static final String LOCKER_USE_CUSTOM_WALLPAPER = 
            "pref_allow_custom_wallpaper";
    

    /**
     * Preference key that LAUNCH_EDITOR carries.
     */
    public static final String EDIT_MODE_ENABLED="pref_key_edit_mode";
    /**
     * Preference key that ACTIVATE_SITUATION carries.
     */
    public static final String PROFILE_SELECTOR="pref_key_profile";

    /**
     * The integer keys run from 0x1 to 0xF with a gap at 0xA. They must stay distinct, because
     * duplicate case labels in valueOf would not compile.
     */
    public static final int QUICK_JAMP=0x1;

    //BEHAVIOR
    public static final int ACTIVATE_SITUATION=0x2;
    public static final int LAUNCH_EDITOR=0x3;

    //settings main items
    public static final int GENERAL_SETTINGS=0x4;
    public static final int UNLOCK_OPTIONS=0x5;
    public static final int BUTTON_SETTINGS=0x6;
    
    public static final int LOCK_SCREEN_INTERFACE_SETTINGS=0x7;
    public static final int PANELS=0x8;
    public static final int ICON_TITLES=0x9;

    public static final int MORE=0xB;
    public static final int TUTORIAL=0xC;
    public static final int REPORT_BUG=0xD;
    public static final int BATTERY_USAGE=0xE;
    public static final int ABOUT=0xF;

}



}
