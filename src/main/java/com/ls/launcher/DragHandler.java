/*
 * Contract for taking part in a drag: acceptance checks, the start and end of a drag with a state
 * listener, and cancelling.
 */
package com.ls.launcher;

public interface DragHandler {
    public void beginDrag(ViewStateListener viewStateListener, int screen, int cellX, int cellY, int spanX, int spanY, Object obj);

    public void endDrag(ViewStateListener viewStateListener, Object obj);

    boolean canAccept(int i, int j, Object o);

    boolean isDropAccepted(Object o);

    void cancelDrag();
}
