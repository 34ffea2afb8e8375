/*
 * Listener set on the first panel: when a drag starts it brings the dragged panel to the front and
 * hides the second panel, and when the drag ends it makes the second panel visible again.
 */
package com.ls.lockerwidget;

import android.view.View;

final class SecondPanelCallback implements LockerStateListener {
    final DoubleLockerLayout layout;

    SecondPanelCallback(DoubleLockerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onDragStarted(LockerView from) {
        from.bringToFront();

        layout.secondPanel.setVisibility(View.INVISIBLE);

        layout.invalidate();
    }

    @Override
    public final void onDragEnded() {
        layout.secondPanel.setVisibility(View.VISIBLE);

        layout.invalidate();
    }
}
