/*
 * Lists device settings screens the app can open. Each has an int code, a label string resource
 * and an Intent action string. valueOf(int) turns a stored code back into its constant, so the
 * codes in Constants must stay in step with the switch. DEVICE_ADMINISTRATION and
 * LANGUAGE_AND_KEYBOARD carry an empty action string.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Intent;
import android.provider.Settings;

import com.ls.locker.R;

public enum AndroidSettings {
    DISPLAY(Constants.DISPLAY, R.string.android_setting_display, Settings.ACTION_DISPLAY_SETTINGS), 
    SOUND(Constants.SOUND, R.string.android_setting_sound, Settings.ACTION_SOUND_SETTINGS), 
    BATTERY(Constants.BATTERY, R.string.android_setting_battery, Intent.ACTION_POWER_USAGE_SUMMARY), 
    BLUETOOTH(Constants.BLUETOOTH, R.string.android_setting_bluetooth, Settings.ACTION_BLUETOOTH_SETTINGS), 
    DEVICE_ADMINISTRATION(Constants.DEVICE_ADMINISTRATION, R.string.android_setting_device_administration, ""),
    LANGUAGE_AND_KEYBOARD(Constants.LANGUAGE_AND_KEYBOARD, R.string.android_setting_language_and_keyboard, ""),
    LOCATION_AND_SECURITY(Constants.LOCATION_AND_SECURITY, R.string.android_setting_location_and_security, Settings.ACTION_LOCATION_SOURCE_SETTINGS), 
    MANAGE_APPLICATIONS(Constants.MANAGE_APPLICATIONS, R.string.android_setting_manage_applications, Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), 
    USER_DICTIONARY(Constants.USER_DICTIONARY, R.string.android_setting_user_dictionary, Settings.ACTION_USER_DICTIONARY_SETTINGS), 
    WIFI(Constants.WIFI, R.string.android_setting_wifi, Settings.ACTION_WIFI_SETTINGS);
    
    /**
     * resId is the label string resource, and value is the numeric code that valueOf(int) matches
     * on.
     */
    private int resId;
    private int value;
    
    private String action;
    
    private AndroidSettings(int theValue, int theResId, String theAction) {
        this.value = theValue;
        this.resId = theResId;
        this.action = theAction;
    }

    /**
     * Returns the Intent action passed to the constructor, which is an empty string for two
     * entries.
     */
    public String getAction() {
        return action;
    }

    public int getResId() {
        return resId;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the generated valueOf(String) with a lookup by code. Example: 10 returns WIFI,
     * while 0 or 11 throws IllegalArgumentException.
     */
    public static AndroidSettings valueOf(int theValue) {
        switch (theValue) {
            case Constants.DISPLAY: return DISPLAY;
            case Constants.SOUND: return SOUND;
            case Constants.BATTERY: return BATTERY;
            case Constants.BLUETOOTH: return BLUETOOTH;
            case Constants.DEVICE_ADMINISTRATION: return DEVICE_ADMINISTRATION;
            case Constants.LANGUAGE_AND_KEYBOARD: return LANGUAGE_AND_KEYBOARD;
            case Constants.LOCATION_AND_SECURITY: return LOCATION_AND_SECURITY;
            case Constants.MANAGE_APPLICATIONS: return MANAGE_APPLICATIONS;
            case Constants.USER_DICTIONARY: return USER_DICTIONARY;
            case Constants.WIFI: return WIFI;
            default: throw new IllegalArgumentException("Specified incorrect value : "+theValue);
        }
    }


    /**
     * The codes are compile-time constants, which lets valueOf use them as case labels.
     */
    private final class Constants {
        public static final int DISPLAY = 1;
        public static final int SOUND = 2;
        public static final int BATTERY = 3;
        public static final int BLUETOOTH = 4;
        public static final int DEVICE_ADMINISTRATION = 5;
        public static final int LANGUAGE_AND_KEYBOARD = 6;
        public static final int LOCATION_AND_SECURITY = 7;
        public static final int MANAGE_APPLICATIONS = 8;
        public static final int USER_DICTIONARY = 9;
        public static final int WIFI = 10;
    }
}
