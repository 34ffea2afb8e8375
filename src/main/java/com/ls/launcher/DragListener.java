/*
 * Callbacks for when a drag starts and when it hovers over a view.
 */
package com.ls.launcher;

import android.view.View;

public interface DragListener {
    void onDragStarted();

    void onDragHovered(View view, Object obj);
}
