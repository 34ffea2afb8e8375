/*
 * Lists the actions a locker slot can perform, each paired with a string resource for its label.
 * Declaration order sets both the index that fromIndex accepts and the order of the labels that
 * getLabels returns.
 */
package com.ls.launcher;

import android.content.Context;

import com.ls.locker.R;

public enum ActionType {
    ACTION_UNLOCK(R.string.unlock),
    ACTION_START_CAMERA(R.string.camera),
    ACTION_SET_BRIGHTNESS(R.string.brightness),
    ACTION_SET_VOLUME_PROFILE(R.string.volume),
    ACTION_START_APPLICATION(R.string.icon_shortcut),
    ACTION_START_SEARCH(R.string.search),
    ACTION_START_EMAIL(R.string.email),
    ACTION_SEND_SMS(R.string.sms),
    ACTION_START_DIALER(R.string.dial);

    private int stringResId;

    private ActionType(int stringResId) {
        this.stringResId = stringResId;
    }

    public int getStringResId() {
        return stringResId;
    }

    /**
     * Maps a stored ordinal back to a constant. Any index outside 0 to 8 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ActionType fromIndex(int index) {
        return ActionType.values()[index];
    }

    /**
     * Builds the labels in declaration order, so label i belongs to fromIndex(i).
     */
    public static String[] getLabels(Context context) {
        ActionType[] values = ActionType.values();
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            labels[i] = context.getString(values[i].getStringResId());
        }
        return labels;
    }
}
