/*
 * Represents a situation's GPS on/off choice as values 1 and 2, each with a title resource.
 */
package com.ls.locker.domain.settings;

import com.ls.locker.R;

/**
 * Klasa umożliwiająca włączenie usługi <code>GPS</code>.
 *
 */
public enum GpsState {
    GPS_ON(1, R.string.on),
    GPS_OFF(2, R.string.off);

    private int value;

    private int titleRes;

    GpsState(int value, int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }

    /**
     * Any value other than 1 or 2, for example 0, throws IllegalArgumentException instead of
     * falling back to a default.
     */
    public static GpsState fromValue(int value) {
        GpsState item;
        switch (value) {
            case 1:
                item = GpsState.GPS_ON;
                break;
            case 2:
                item = GpsState.GPS_OFF;
                break;
            default:
                throw new IllegalArgumentException("Specified unknown key : "+value);
        }
        return item;
    }

    public final int getValue() {
        return value;
    }
}
