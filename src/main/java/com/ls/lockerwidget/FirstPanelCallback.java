/*
 * Listener set on the second panel: when a drag starts it brings the dragged panel to the front
 * and hides the first panel, and when the drag ends it shows the first panel again.
 */
package com.ls.lockerwidget;

import android.view.View;

final class FirstPanelCallback implements LockerStateListener {
    final DoubleLockerLayout layout;

    FirstPanelCallback(DoubleLockerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onDragStarted(LockerView from) {
        from.bringToFront();

        layout.firstPanel.setVisibility(View.INVISIBLE);

        layout.invalidate();
    }

    @Override
    public final void onDragEnded() {
        layout.firstPanel.setVisibility(View.VISIBLE);

        layout.invalidate();
    }
}
