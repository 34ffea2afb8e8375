/*
 * Represents a situation's Wi-Fi on/off choice as values 1 and 2, each with a title resource.
 */
package com.ls.locker.domain.settings;

import com.ls.locker.R;

/**
 * Klasa umożliwiająca włączenie usługi Wi-Fi
 *
 */
public enum WifiState {
    WIFI_ON(1, R.string.on),
    WIFI_OFF(2, R.string.off);

    private int value;

    private int titleRes;

    WifiState(int value, int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }

    /**
     * Any value other than 1 or 2, for example 0, throws IllegalArgumentException instead of
     * falling back to a default.
     */
    public static WifiState fromValue(int value) {
        WifiState item;
        switch (value) {
            case 1:
                item = WifiState.WIFI_ON;
                break;
            case 2:
                item = WifiState.WIFI_OFF;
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
