/*
 * Links each device radio choice to a stored value, the id of its radio view and a title resource.
 */
package com.ls.locker.domain.situation;

import com.ls.locker.R;

public enum RadioType {
    NEXUS(1, R.id.radio_nexus, R.string.nexus),
    HTC(2, R.id.radio_htc, R.string.htc);

    private int titleRes;

    private int viewId;

    /**
     * Value which shall enum be matched with.
     */
    private int value;

    RadioType(int value, int viewId, int titleRes) {
        this.titleRes = titleRes;
        this.value = value;
        this.viewId = viewId;
    }

    /**
     * The id belongs to an R.id radio button, so the constant can be matched to its on-screen
     * control.
     */
    public final int getViewId() {
        return viewId;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Only 1 and 2 map back, to NEXUS and HTC; any other value throws IllegalArgumentException.
     */
    public static RadioType fromValue(int value) {
        RadioType item;
        switch (value) {
            case 1:
                item = RadioType.NEXUS;
                break;
            case 2:
                item = RadioType.HTC;
                break;
            default:
                throw new IllegalArgumentException("Specified unknown key : "+value);
        }
        return item;
    }
}
