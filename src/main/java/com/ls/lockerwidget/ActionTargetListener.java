/*
 * Callback that accepts ActionTarget objects through addTarget.
 */
package com.ls.lockerwidget;

public interface ActionTargetListener {

    void addTarget(ActionTarget target);
}
