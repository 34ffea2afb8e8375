/*
 * Lists the screen-off delays a situation can use, in milliseconds from 10 seconds to 2 minutes,
 * each with a title resource.
 */
package com.ls.locker.domain.settings;

import com.ls.locker.R;

/**
 * Klasa umożliwiająca ustawienie opóźnienia wygaszenia ekranu.
 *
 */
public enum TimeoutOption {
    SEC_10(10000, R.string.setting_timeout_10s),
    SEC_15(15000, R.string.setting_timeout_15s),
    SEC_30(30000, R.string.setting_timeout_30s),
    MIN_1(60000, R.string.setting_timeout_1m),
    MIN_2(120000, R.string.setting_timeout_2m);

    /**
     * 10000 has no case of its own and reaches SEC_10 through the default, as does any other
     * unlisted value. For example, fromMillis(45000) returns SEC_10, so the result's getMillis can
     * differ from the input.
     */
    public static TimeoutOption fromMillis(int millis) {
        TimeoutOption item;
        switch (millis) {
            case 15000:
                item = TimeoutOption.SEC_15;
                break;
            case 30000:
                item = TimeoutOption.SEC_30;
                break;
            case 60000:
                item = TimeoutOption.MIN_1;
                break;
            case 120000:
                item = TimeoutOption.MIN_2;
                break;
            default:
                item = TimeoutOption.SEC_10;
                break;
        }
        return item;
    }

    private int millis;

    private int titleRes;

    TimeoutOption(int millis, int titleRes) {
        this.millis = millis;
        this.titleRes = titleRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getMillis() {
        return millis;
    }
}
