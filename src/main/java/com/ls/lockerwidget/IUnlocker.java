/*
 * Declares the operations a locker control exposes: unlocking, resetting, binding a LockerAction
 * and its icon, and toggling its text, plus a callback for unlock events.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;

import com.ls.launcher.SpecialLockerFunctionAssistant;

public interface IUnlocker {

    interface OnUnlockedListener {
        void onUnlocked(IUnlocker theUnlocker);
    }

    void performUnlockEvent();

    void returnToInintialState();

    void setAction(SpecialLockerFunctionAssistant.LockerAction theCode);

    void setImageDrawable(Drawable theContent);

    SpecialLockerFunctionAssistant.LockerAction getAction();

    void setTextVisible(boolean theVisible);
}
