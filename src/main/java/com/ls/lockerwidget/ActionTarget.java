/*
 * Something that shows the drawable belonging to one action, which the registry matches through
 * getAction.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;

import com.ls.launcher.ActionType;

public interface ActionTarget {

    void setDrawable(Drawable drawable);
    void clear();
    ActionType getAction();
}
