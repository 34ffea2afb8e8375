/*
 * Lists the Android system settings screens the app can point to, each with an id, a title
 * resource and an intent action string. fromId turns a stored id back into its constant through an
 * explicit switch. When screens are added or renumbered, the constructor ids and the switch cases
 * must be kept in step, and each id must stay unique.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Intent;
import android.provider.Settings;

import com.ls.locker.R;

/**
 * Ekrany ustawień systemowych
 *
 */
public enum SystemSettingsScreen {
    DISPLAY(1, R.string.android_setting_display, Settings.ACTION_DISPLAY_SETTINGS),
    SOUND(2, R.string.android_setting_sound, Settings.ACTION_SOUND_SETTINGS),
    /**
     * This entry takes its action from Intent instead of Settings, and getAction returns it in the
     * same way.
     */
    BATTERY(3, R.string.android_setting_battery, Intent.ACTION_POWER_USAGE_SUMMARY),
    BLUETOOTH(4, R.string.android_setting_bluetooth, Settings.ACTION_BLUETOOTH_SETTINGS),
    DEVICE_ADMINISTRATION(5, R.string.android_setting_device_administration, ""),
    LANGUAGE_AND_KEYBOARD(6, R.string.android_setting_language_and_keyboard, ""),
    LOCATION_AND_SECURITY(7, R.string.android_setting_location_and_security,
            Settings.ACTION_LOCATION_SOURCE_SETTINGS),
    MANAGE_APPLICATIONS(8, R.string.android_setting_manage_applications,
            Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS),
    USER_DICTIONARY(9, R.string.android_setting_user_dictionary, Settings.ACTION_USER_DICTIONARY_SETTINGS),
    WIFI(10, R.string.android_setting_wifi, Settings.ACTION_WIFI_SETTINGS);

    SystemSettingsScreen(int id, int titleRes, String action) {
        this.id =  id;
        this.titleRes = titleRes;
        this.action = action;
    }

    private int id;

    private String action;

    private int titleRes;

    public final String getAction() {
        return action;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getId() {
        return id;
    }

    /**
     * Maps ids 1 to 10 to the constant with the same id; for example, fromId(7) gives
     * LOCATION_AND_SECURITY. Any other id, such as 0 or 11, throws IllegalArgumentException with
     * the value in its message, so code that passes stored ids must be ready for it.
     */
    public static SystemSettingsScreen fromId(int id) {
        SystemSettingsScreen item;
        switch (id) {
            case 1:
                item = SystemSettingsScreen.DISPLAY;
                break;
            case 2:
                item = SystemSettingsScreen.SOUND;
                break;
            case 3:
                item = SystemSettingsScreen.BATTERY;
                break;
            case 4:
                item = SystemSettingsScreen.BLUETOOTH;
                break;
            case 5:
                item = SystemSettingsScreen.DEVICE_ADMINISTRATION;
                break;
            case 6:
                item = SystemSettingsScreen.LANGUAGE_AND_KEYBOARD;
                break;
            case 7:
                item = SystemSettingsScreen.LOCATION_AND_SECURITY;
                break;
            case 8:
                item = SystemSettingsScreen.MANAGE_APPLICATIONS;
                break;
            case 9:
                item = SystemSettingsScreen.USER_DICTIONARY;
                break;
            case 10:
                item = SystemSettingsScreen.WIFI;
                break;
            default:
                throw new IllegalArgumentException("Specified incorrect value : "+id);
        }
        return item;
    }
}
