/*
 * Keeps a process-wide registry of lockers held only through weak references, so registering a
 * locker does not keep it alive. Callers either read the live ones as a snapshot or push an icon
 * to every live locker bound to a given action.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;

import com.ls.launcher.SpecialLockerFunctionAssistant;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class LockerStorage {
    private static List<WeakReference<IUnlocker>> lockers = new LinkedList<WeakReference<IUnlocker>>();

    public static List<IUnlocker> getLockerViews() {
        List<IUnlocker> result = new LinkedList<IUnlocker>();
        for (WeakReference<IUnlocker> ref: lockers) {
            IUnlocker locker = ref.get();
            if (null != locker) {
                result.add(locker);
            }
        }
        return result;
    }

    /**
     * Collected references are gathered first and removed afterwards, because removing from the
     * list while iterating over it would throw ConcurrentModificationException.
     */
    public static void clearEmptyLockerReferences() {
        List<WeakReference<IUnlocker>> emptyRefList = new LinkedList<WeakReference<IUnlocker>>();
        for (WeakReference<IUnlocker> ref: lockers) {
            if (null == ref.get()) {
                emptyRefList.add(ref);
            }
        }
        lockers.removeAll(emptyRefList);

    }

    public static void addLocker(IUnlocker theUnlocker) {
        lockers.add(new WeakReference<IUnlocker>(theUnlocker));
    }

    public static void setIconForAction(Drawable theIcon, SpecialLockerFunctionAssistant.LockerAction theCode) {
        for (WeakReference<IUnlocker> ref: lockers) {
            IUnlocker unlocker = ref.get();
            // Actions are compared by reference with ==. A locker registered twice is visited, and
            // receives the icon, twice.
            if (null != unlocker && unlocker.getAction() == theCode) {
                unlocker.setImageDrawable(theIcon);
            }
        }
    }
}
