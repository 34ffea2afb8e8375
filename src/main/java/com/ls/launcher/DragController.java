package com.ls.launcher;

import android.view.View;

/**
 * Starts drags of views. A DragListener is told when a drag starts and when it ends.
 */
public interface DragController {
	
    /**
     * Indicates the drag is a move.
     */
    public static int DRAG_ACTION_MOVE = 0;

    /**
     * Indicates the drag is a copy.
     */
    public static int DRAG_ACTION_COPY = 1;

    /**
     * Interface to receive notifications when a drag starts or stops
     */
    interface DragListener {

        /**
         * A drag has begun
         * 
         * @param source The view being dragged
         * @param dragSource An object representing where the drag originated
         * @param dragInfo The data associated with the object that is being dragged
         * @param dragAction The drag action: either {@link DragController#DRAG_ACTION_MOVE} 
         *        or {@link DragController#DRAG_ACTION_COPY}
         */
        void onDragStart(View source, DragSource dragSource, Object dragInfo, int dragAction);
        
        /**
         * The drag has ended
         */
        void onDragEnd();
    }

    /**
     * dragAction is DRAG_ACTION_MOVE or DRAG_ACTION_COPY, and dragInfo is the data carried with
     * the drag.
     */
    public void startDrag(View v, DragSource source, Object dragInfo, int dragAction);
}
