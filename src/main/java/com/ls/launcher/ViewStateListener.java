/*
 * Notified when a view's enabled state changes, with the view and the new flag.
 */
package com.ls.launcher;

import android.view.View;

public interface ViewStateListener {
    void onViewStateChanged(View view, boolean enabled);
}
