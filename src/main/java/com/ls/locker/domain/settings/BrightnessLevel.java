/*
 * Lists the screen brightness choices a situation can use, each with a numeric value and a title
 * resource; B_AUTO uses -1 instead of a level.
 */
package com.ls.locker.domain.settings;

import com.ls.locker.R;

/**
 * Klasa umożliwiająca ustawienie poziomu jasności ekranu.
 *
 */
public enum BrightnessLevel {
    B_15(15, R.string.setting_brightness_15),
    B_30(30, R.string.setting_brightness_30),
    B_50(50, R.string.setting_brightness_50),
    B_80(80, R.string.setting_brightness_80),
    B_100(100, R.string.setting_brightness_100),
    B_AUTO(-1, R.string.setting_brightness_auto);

    private int value;

    private int titleRes;

    BrightnessLevel(int value, int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }

    public final int getValue() {
        return value;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    /**
     * Turns a stored value back into a level. -1 gives B_AUTO, and any value without its own case
     * falls back to B_80; for example, fromValue(40) returns B_80 instead of throwing, unlike
     * GpsState and WifiState.
     */
    public static BrightnessLevel fromValue(int value) {
        BrightnessLevel item;
        switch (value) {
            case -1:
                item = BrightnessLevel.B_AUTO;
                break;
            case 15:
                item = BrightnessLevel.B_15;
                break;
            case 30:
                item = BrightnessLevel.B_30;
                break;
            case 50:
                item = BrightnessLevel.B_50;
                break;
            case 80:
                item = BrightnessLevel.B_80;
                break;
            case 100:
                item = BrightnessLevel.B_100;
                break;
            default:
                item = BrightnessLevel.B_80;
                break;
        }
        return item;
    }
}
