package com.ls.util;

import android.content.Context;

/**
 * Helper class for accessing to the locker preferences values.
 * 
 */
public final class LockerPrefs {

    /**
     * Represents preference String value.
     */
    private static final String LOCKER_ENABLED = "locker_enabled";

    /**
     * Set whether locker is enabled.
     * 
     * @param enabled
     *            <code>boolean</code> value
     */
    public static final void setLockerEnabled(final boolean enabled,
            final Context context) {
        // Both methods must use the same file name and key. Mode 0 is private mode. commit()
        // writes synchronously before returning.
        context.getSharedPreferences("com.ls.locker", 0).edit()
                .putBoolean(LOCKER_ENABLED, enabled).commit();
    }

    /**
     * @return Whether locker is enabled.
     */
    public static final boolean isLockerEnabled(final Context context) {
        // Returns false until a value has been stored.
        return context.getSharedPreferences("com.ls.locker", 0)
                .getBoolean(LOCKER_ENABLED, false);
    }

}
