/*
 * Defines hardware-button options, each with an int code, label and summary resources and a type.
 * Each option keeps an in-memory enabled flag backed by a preferences file keyed by the constant's
 * name. initValues seeds a default on first run and then loads the stored flag of each type-2
 * entry. setEnabled changes memory and storage together. shouldIgnore reads only the memory flags
 * to decide whether a key press is dropped, so until initValues runs every flag is false. The file
 * name, the init key and the shared constant names match those of ButtonsInputs, so both enums
 * read and write the same entries.
 */
package com.ls.locker.domain.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.ls.locker.R;

public enum ButtonSettings {

    /**
     * Type 2 entries are loaded from preferences by initValues. USE_HOME_BLOCKER, the only type 1
     * entry, keeps whatever setEnabled last set in this process.
     */
    ALLOW_HOME_BUTTON(Constants.ALLOW_HOME_BUTTON, R.string.ButtonActions_Home, R.string.fake, 2),
    USE_HOME_BLOCKER(Constants.USE_HOME_BLOCKER, R.string.use_home_blocker, R.string.use_home_blocker_desk, 1),
    ALLOW_MENU_BUTTON(Constants.ALLOW_MENU_BUTTON, R.string.ButtonActions_Allow, R.string.fake, 2),
    ALLOW_CALL_BUTTON(Constants.ALLOW_CALL_BUTTON, R.string.ButtonActions_Call, R.string.fake, 2),
    ONLY_DURING_MUSIC(Constants.ONLY_DURING_MUSIC, R.string.ButtonActions_Only, R.string.ButtonActions_Volume_desc, 2),
    ALLOW_VOLUME_BUTTONS(Constants.ALLOW_VOLUME_BUTTONS, R.string.ButtonActions_Volume, R.string.fake, 2), 
    ALLOW_LONG_SEARCH(Constants.ALLOW_LONG_SEARCH, R.string.ButtonActions_Long, R.string.ButtonActions_Long_desc, 2);

    private static final String BUTTON_INPUTS_PREFERENCES = "button_inputs_preferences";
    private int value;
    private int resId;
    private int sumId;
    private String prefName;
    /**
     * Held in memory per constant. Only setEnabled writes it to preferences, and only initValues
     * reads it back.
     */
    private boolean enabled;
    private int type;
    public static final String WORKSPACE_WAS_INITED = "button_workspace_workspace_was_inited";

    private ButtonSettings(int theValue, int theResId, int theSumId, int theType) {
        this.value = theValue;
        this.resId = theResId;
        this.sumId = theSumId;
        this.type = theType;
    }

    private ButtonSettings(String thePrefName, int theValue, int theResId, int theSumId, int theType) {
        this.value = theValue;
        this.resId = theResId;
        this.sumId = theSumId;
        this.prefName = thePrefName;
        this.type = theType;
    }

    public String getPrefName() {
        return prefName;
    }

    public int getType() {
        return type;
    }

    /**
     * @return the resId
     */
    public int getResId() {
        return resId;
    }

    /**
     * @return the sumId
     */
    public int getSumId() {
        return sumId;
    }

    /**
     * @return the value
     */
    public int getValue() {
        return value;
    }

    /**
     * Has no case for USE_HOME_BLOCKER, so its code 3 throws just like an unknown key. Example: 8
     * returns ALLOW_VOLUME_BUTTONS, and 2 throws.
     */
    public static ButtonSettings valueOf(int key) {
        switch (key) {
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
            case Constants.ALLOW_LONG_SEARCH:
                return ALLOW_LONG_SEARCH;
            default:
                throw new IllegalArgumentException("Specified unknown key : " + key);
        }
    }

    /**
     * setToDefault runs before the loop, so a default it stores on first run is read straight back
     * into the flag.
     */
    public static void initValues(Context theContext) {
        ButtonSettings[] allButtonsInputs = ButtonSettings.values();
        SharedPreferences mPrefs = theContext.getSharedPreferences(BUTTON_INPUTS_PREFERENCES, Context.MODE_PRIVATE);
        setToDefault(theContext, mPrefs);
        for (ButtonSettings val : allButtonsInputs) {
            // only entries of type 2 keep an on/off state
            if (val.getType() != 2) {
                continue;
            }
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
     * On first run, stores ONLY_DURING_MUSIC as true through setEnabled and then records the init
     * key, so later calls skip this step. If the flag is already true in memory, setEnabled writes
     * nothing, but the key is still recorded.
     */
    private static void setToDefault(Context theContext, SharedPreferences mPrefs) {
        boolean wasInited = mPrefs.getBoolean(WORKSPACE_WAS_INITED, false);
        if (!wasInited) {
            ONLY_DURING_MUSIC.setEnabled(theContext, true);
            mPrefs.edit().putBoolean(WORKSPACE_WAS_INITED, true).commit();
        }
    }

    /**
     * Returns early when the flag already matches, so repeated calls do no I/O. commit() writes
     * the value synchronously on the calling thread.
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
     * Returns true when the key press should be dropped. Keys outside the switch return false.
     * Example for volume keys when volume is not allowed: if ONLY_DURING_MUSIC is on and music is
     * playing, the result is false and the press passes; if no music is playing, the result is
     * true. When ONLY_DURING_MUSIC is off, the result is always true.
     */
    public static final boolean shouldIgnore(int theKeycode, KeyEvent theEvent, Activity theContext) {
        boolean shouldIgnore = false;
        switch (theKeycode) {
            case KeyEvent.KEYCODE_HOME:
                shouldIgnore = !ALLOW_HOME_BUTTON.enabled;
                break;
            case KeyEvent.KEYCODE_MENU:
                shouldIgnore = !ALLOW_MENU_BUTTON.enabled;
                break;
            case KeyEvent.KEYCODE_CALL:
                shouldIgnore = !ALLOW_CALL_BUTTON.enabled;
                break;
            case KeyEvent.KEYCODE_SEARCH:
                shouldIgnore = !ALLOW_LONG_SEARCH.enabled;
                break;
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
     * These codes are not contiguous (1, 3, 5 to 9). They differ from the ButtonsInputs codes for
     * the same names, so the two sets can't be swapped.
     */
    public static final class Constants {
        public static final int ALLOW_HOME_BUTTON = 1;
        public static final int USE_HOME_BLOCKER = 3;
        public static final int ALLOW_MENU_BUTTON = 5;
        public static final int ALLOW_CALL_BUTTON = 6;
        public static final int ONLY_DURING_MUSIC = 7;
        public static final int ALLOW_VOLUME_BUTTONS = 8;
        public static final int ALLOW_LONG_SEARCH = 9;
    }


}
