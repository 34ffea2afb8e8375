/*
 * Keeps a process-wide list of weak references to ActionTarget objects. notifyTargets hands a
 * drawable to every live target whose action matches, and purgeDeadTargets removes references
 * whose target has been collected.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;

import com.ls.launcher.ActionType;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public final class ActionTargetRegistry {

    /**
     * Holds WeakReference entries only, so being registered does not keep a target alive.
     * Registering the same target twice adds two entries, and that target then receives each
     * drawable twice.
     */
    private static List targets = new LinkedList();

    public static void purgeDeadTargets() {
        // Collects the references whose referent is gone, then removes them in one pass after the
        // loop. Removing inside the loop would break the iteration.
        List correctTargets = new LinkedList();

        for (Object object : targets) {
            WeakReference targetRef = (WeakReference) object;
            if (targetRef.get() == null) {
                correctTargets.add(targetRef);
            }
        }

        targets.removeAll(correctTargets);
    }

    public static void notifyTargets(Drawable drawable, ActionType action) {
        for (Object object : targets) {
            WeakReference targetRef = (WeakReference) object;
            ActionTarget target = (ActionTarget) targetRef.get();
            if (target != null && target.getAction() == action) {
                target.setDrawable(drawable);
            }
        }
    }

    public static void register(ActionTarget newTarget) {
        targets.add(new WeakReference(newTarget));
    }
}
