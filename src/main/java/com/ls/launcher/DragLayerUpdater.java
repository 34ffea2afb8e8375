/*
 * Runnable that forwards the pending scroll command of a DragLayer to its scroll listener, then
 * tells the layer the command is done.
 */
package com.ls.launcher;

final class DragLayerUpdater implements Runnable {
    private int pendingCommand;
    final DragLayer layer;

    DragLayerUpdater(DragLayer dragLayer) {
        layer = dragLayer;
    }

    final void setPendingCommand(int i) {
        pendingCommand = i;
    }

    @Override
    public final void run() {
        if (layer.scrollListener != null) {
            // Command 0 means the scroll starts, and any other value means it ends.
            if (pendingCommand == 0) {
                layer.scrollListener.onScrollStart();
            } else {
                layer.scrollListener.onScrollEnd();
            }
            layer.onScrollCommandDone();
        }
    }
}
