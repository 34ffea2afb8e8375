/*
 * Stores and reads one boolean flag in a private shared preferences file. Reading before any write
 * returns false.
 */
package com.ls.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefferencesAssistant {

    public static final String LOCKER_PREFS_FILE = "com.ls.locker";

    public static final String LOCKER_ENABLED_KEY = "locker_enabled";

    public static final void setLockerEnabled(boolean theEnabled, Context theContext) {
        SharedPreferences prefs = theContext.getSharedPreferences(LOCKER_PREFS_FILE, Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        prefs.edit().putBoolean(LOCKER_ENABLED_KEY, theEnabled).commit();
    }

    public static final boolean getLockerEnabled(Context theContext) {
        SharedPreferences prefs = theContext.getSharedPreferences(LOCKER_PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean(LOCKER_ENABLED_KEY, false);
    }

}
