/*
 * Defines settings-screen items and button options, each with an int code and a label resource.
 * Every constant keeps an enabled flag in memory, backed by a preferences file keyed by the
 * constant's name. initValues stores ALLOW_MENU_BUTTON as on during the first run and then loads
 * the flag of every constant. setEnabled persists changes, and shouldIgnore decides from the
 * memory flags whether a key press is dropped. The file name, the init key and several constant
 * names match those of ButtonSettings, so both enums share those stored entries.
 */
package com.ls.locker.domain.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.ls.locker.R;

public enum ButtonsInputs {
    UNLOCK_METHOD(Constants.UNLOCK_METHOD, R.string.settings_unlock_methods),
    BACK_BUTTON_UNLOCK(Constants.BACK_BUTTON_UNLOCK, R.string.settings_back_button_unlock),
    CAMERA_BUTTON_UNLOCK(Constants.CAMERA_BUTTON_UNLOCK, R.string.UnlockMethods_Cameta),
    TRACKBALL_UNLOCK(Constants.TRACKBALL_UNLOCK, R.string.settings_trackball_unlock),
    SLIDE_KEYBOARD_UNLOCK(Constants.SLIDE_KEYBOARD_UNLOCK, R.string.settings_slide_keyboard_unlock),
    BUTTON_ACTIONS(Constants.BUTTON_ACTIONS, R.string.settings_button_actions),
    RESET_HOME_ACTIVITY(Constants.RESET_HOME_ACTIVITY, R.string.reset_home_activity),
    ALLOW_HOME_BUTTON(Constants.ALLOW_HOME_BUTTON, R.string.ButtonActions_Home),
    ALLOW_MENU_BUTTON(Constants.ALLOW_MENU_BUTTON, R.string.ButtonActions_Allow),
    ALLOW_CALL_BUTTON(Constants.ALLOW_CALL_BUTTON, R.string.ButtonActions_Call),
    ONLY_DURING_MUSIC(Constants.ONLY_DURING_MUSIC, R.string.ButtonActions_Only),
    ALLOW_VOLUME_BUTTONS(Constants.ALLOW_VOLUME_BUTTONS, R.string.ButtonActions_Volume), 
    ALLOW_LONG_SEARCH(Constants.ALLOW_LONG_SEARCH, R.string.ButtonActions_Long);
    
    private static final String BUTTON_INPUTS_PREFERENCES = "button_inputs_preferences";
    /**
     * Marks that the first-run default was already written. It is the same key in the same file
     * that ButtonSettings checks, so whichever initValues runs first sets it and the other then
     * skips its default.
     */
    public static final String WORKSPACE_WAS_INITED = "button_workspace_workspace_was_inited";
    
    private int value;
    private int resId;
    /**
     * Each constant has its own flag, including the entries that are not button options, such as
     * UNLOCK_METHOD.
     */
    private boolean enabled;

    private ButtonsInputs(int theValue, int theResId) {
        this.value = theValue;
        this.resId = theResId;
    }
    
    /**
     * @return the resId
     */
    public int getResId() {
        return resId;
    }

    /**
     * @return the value
     */
    public int getValue() {
        return value;
    }
    
    /**
     * Covers all thirteen codes, 1 to 13. Example: 7 returns RESET_HOME_ACTIVITY, and 0 or 14
     * throws IllegalArgumentException.
     */
    public static ButtonsInputs valueOf(int key) {
        switch (key) {
            case Constants.UNLOCK_METHOD:
                return UNLOCK_METHOD;
            case Constants.BACK_BUTTON_UNLOCK:
                return BACK_BUTTON_UNLOCK;
            case Constants.CAMERA_BUTTON_UNLOCK:
                return CAMERA_BUTTON_UNLOCK;
            case Constants.TRACKBALL_UNLOCK:
                return TRACKBALL_UNLOCK;
            case Constants.SLIDE_KEYBOARD_UNLOCK:
                return SLIDE_KEYBOARD_UNLOCK;
            case Constants.BUTTON_ACTIONS:
                return BUTTON_ACTIONS;
            case Constants.ALLOW_HOME_BUTTON:
                return ALLOW_HOME_BUTTON;
            case Constants.ALLOW_MENU_BUTTON:
                return ALLOW_MENU_BUTTON;
            case Constants.ALLOW_CALL_BUTTON:
                return ALLOW_CALL_BUTTON;
            case Constants.ONLY_DURING_MUSIC:
                return ONLY_DURING_MUSIC;
            case Constants.ALLOW_VOLUME_BUTTONS:
                return ALLOW_VOLUME_BUTTONS;
            case Constants.RESET_HOME_ACTIVITY:
                return RESET_HOME_ACTIVITY;
            case Constants.ALLOW_LONG_SEARCH:
                return ALLOW_LONG_SEARCH;
            default:
                throw new IllegalArgumentException("Specified unknown key : " + key);
        }
    }
    
    /**
     * Unlike ButtonSettings, this loads a stored flag for every constant, with false for names
     * that were never saved.
     */
    public static void initValues(Context theContext) {
        ButtonsInputs[] allButtonsInputs = ButtonsInputs.values();
        SharedPreferences mPrefs = theContext.getSharedPreferences(BUTTON_INPUTS_PREFERENCES, Context.MODE_PRIVATE);
        setToDefault(theContext, mPrefs);
        for (ButtonsInputs val : allButtonsInputs) {
            val.checkEnabled(mPrefs);
        }
    }
    
    private void checkEnabled(SharedPreferences thePeferences) {
        this.enabled = thePeferences.getBoolean(name(), false);
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * On first run, stores ALLOW_MENU_BUTTON as true and then records the init key. The load loop
     * that follows in initValues reads that stored true back.
     */
    private static void setToDefault(Context theContext, SharedPreferences mPrefs) {
        boolean wasInited = mPrefs.getBoolean(WORKSPACE_WAS_INITED, false);
        if (wasInited == false) {
            ALLOW_MENU_BUTTON.setEnabled(theContext, true);
            mPrefs.edit().putBoolean(WORKSPACE_WAS_INITED, true).commit();
        }        
    }

    /**
     * A call that matches the current flag returns before touching preferences. Otherwise memory
     * changes first, then the value is committed under the constant's name.
     */
    public void setEnabled(Context theContext, boolean theValue) {
        if (enabled == theValue) {
            return;
        } else {
            this.enabled = theValue;
        }
        SharedPreferences preferences = theContext.getSharedPreferences(BUTTON_INPUTS_PREFERENCES, Context.MODE_APPEND);
        preferences.edit().putBoolean(name(), theValue).commit();
    }
    
    /**
     * Only the home, menu, call, search and volume keys can be dropped; all other keys return
     * false. Example: a menu press returns true until ALLOW_MENU_BUTTON is enabled, and its
     * first-run default turns it on. Volume keys follow the same music rule as in ButtonSettings:
     * they pass only when volume is allowed, or when ONLY_DURING_MUSIC is on and music is playing.
     */
    public static final boolean shouldIgnore(int theKeycode, KeyEvent theEvent, Activity theContext) {
        boolean shouldIgnore = false;
        switch (theKeycode) {
            case KeyEvent.KEYCODE_HOME:
                shouldIgnore = !ALLOW_HOME_BUTTON.enabled; break;
            case KeyEvent.KEYCODE_MENU:
                shouldIgnore = !ALLOW_MENU_BUTTON.enabled; break;
            case KeyEvent.KEYCODE_CALL:
                shouldIgnore = !ALLOW_CALL_BUTTON.enabled; break;
            case KeyEvent.KEYCODE_SEARCH:
                shouldIgnore = !ALLOW_LONG_SEARCH.enabled; break;
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!ALLOW_VOLUME_BUTTONS.enabled) {
                    if (ONLY_DURING_MUSIC.enabled) {
                        AudioManager audioManager = (AudioManager) theContext.getSystemService(Context.AUDIO_SERVICE);
                        shouldIgnore = !audioManager.isMusicActive();
                    } else {
                        shouldIgnore = true;
                    }                        
                }
                break;
        }
        return shouldIgnore;
    }

    /**
     * Contiguous codes, 1 to 13, that valueOf matches on. ALLOW_HOME_BUTTON is 8 here but 1 in
     * ButtonSettings.
     */
    public static final class Constants {
        public static final int UNLOCK_METHOD = 1;
        public static final int BACK_BUTTON_UNLOCK = 2;
        public static final int CAMERA_BUTTON_UNLOCK = 3;
        public static final int TRACKBALL_UNLOCK = 4;
        public static final int SLIDE_KEYBOARD_UNLOCK = 5;
        public static final int BUTTON_ACTIONS = 6;
        public static final int RESET_HOME_ACTIVITY = 7;
        public static final int ALLOW_HOME_BUTTON = 8;
        public static final int ALLOW_MENU_BUTTON = 9;
        public static final int ALLOW_CALL_BUTTON = 10;
        public static final int ONLY_DURING_MUSIC = 11;
        public static final int ALLOW_VOLUME_BUTTONS = 12;
        public static final int ALLOW_LONG_SEARCH = 13;
    }
}
