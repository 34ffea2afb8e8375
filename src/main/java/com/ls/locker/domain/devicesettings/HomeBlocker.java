/*
 * Defines two home-launcher options, each with an int code, label and summary resources and a
 * type, and an enabled flag backed by its own preferences file. Both entries have type 1, so the
 * loop in initValues loads nothing. Each flag therefore starts as false in a new process and
 * reflects only setEnabled calls made since. setToDefault sets no option; it only records the init
 * key. The key string matches the one in the button enums, but it lives in a different file, so it
 * is tracked separately.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ls.locker.R;

public enum HomeBlocker {
    MY_LAUNCHER(Constants.MY_LAUNCHER, R.string.my_launcher, R.string.my_launcher_desk, 1),
    CLEAR_DEFAULT_LUNCHER(Constants.CLEAR_DEFAULT_LUNCHER, R.string.settings_button_settings_clear_default_luncher, R.string.settings_button_settings_clear_default_luncher_desk, 1);

    /**
     * This file is separate from the one the button enums use, so these flags don't mix with
     * theirs.
     */
    private static final String HOME_BLOCKER_INPUTS_PREFERENCES = "home_blocker_inputs_preferences";
    private int value;
    private int resId;
    private int sumId;
    private String prefName;
    private boolean enabled;
    private int type;
    public static final String WORKSPACE_WAS_INITED = "button_workspace_workspace_was_inited";

    private HomeBlocker(int theValue, int theResId, int theSumId, int theType) {
        this.value = theValue;
        this.resId = theResId;
        this.sumId = theSumId;
        this.type = theType;
    }

    private HomeBlocker(String thePrefName, int theValue, int theResId, int theSumId, int theType) {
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
     * Only type 2 entries would be read here, and both constants have type 1, so only the init key
     * is touched.
     */
    public static void initValues(Context theContext) {
        HomeBlocker[] allButtonsInputs = HomeBlocker.values();
        SharedPreferences mPrefs = theContext.getSharedPreferences(HOME_BLOCKER_INPUTS_PREFERENCES, Context.MODE_PRIVATE);
        setToDefault(theContext, mPrefs);
        for (HomeBlocker val : allButtonsInputs) {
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
     * On first run this writes only the init key and changes no option's flag.
     */
    private static void setToDefault(Context theContext, SharedPreferences mPrefs) {
        boolean wasInited = mPrefs.getBoolean(WORKSPACE_WAS_INITED, false);
        if (!wasInited) {
            mPrefs.edit().putBoolean(WORKSPACE_WAS_INITED, true).commit();
        }
    }

    /**
     * Skips the write when the flag already matches. Otherwise it updates memory and commits the
     * value under the constant's name, though initValues never reads that value back for these
     * type 1 entries.
     */
    public void setEnabled(Context theContext, boolean theValue) {
        if (enabled == theValue) {
            return;
        } else {
            this.enabled = theValue;
        }
        SharedPreferences preferences = theContext.getSharedPreferences(HOME_BLOCKER_INPUTS_PREFERENCES, Context.MODE_APPEND);
        preferences.edit().putBoolean(name(), theValue).commit();
    }

    /**
     * MY_LAUNCHER has code 3, the same value as USE_HOME_BLOCKER in ButtonSettings. No
     * valueOf(int) maps these codes back to constants.
     */
    public static final class Constants {
        public static final int MY_LAUNCHER = 3;
        public static final int CLEAR_DEFAULT_LUNCHER = 4;
    }
}
