/*
 * Lists a situation's ringer choices as numeric values with title resources: 1 for SILENT, 2 for
 * VIBRATE, and 30, 50 and 100 for the three VOLUME_ constants.
 */
package com.ls.locker.domain.settings;

import com.ls.locker.R;

/**
 * Klasa umożliwiająca ustawienie poziomu głośności dzwonka.
 *
 */
public enum RingerVolume {
    SILENT(1, R.string.setting_ringer_silent),
    VIBRATE(2, R.string.setting_ringer_vibrate),
    VOLUME_10(30, R.string.setting_ringer_30),
    VOLUME_50(50, R.string.setting_ringer_50),
    VOLUME_100(100, R.string.setting_ringer_100);

    RingerVolume(int value, int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }
    private int value;

    private int titleRes;

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getValue() {
        return value;
    }
    /**
     * Only the five exact values map back, and anything else falls back to VOLUME_50. For example,
     * fromValue(10) returns VOLUME_50, because VOLUME_10 is matched by 30.
     */
    public static RingerVolume fromValue(int value) {
        RingerVolume item;
        switch (value) {
            case 1:
                item = RingerVolume.SILENT;
                break;
            case 2:
                item = RingerVolume.VIBRATE;
                break;
            case 30:
                item = RingerVolume.VOLUME_10;
                break;
            case 50:
                item = RingerVolume.VOLUME_50;
                break;
            case 100:
                item = RingerVolume.VOLUME_100;
                break;
            default:
                item = RingerVolume.VOLUME_50;
                break;
        }
        return item;
    }
}
