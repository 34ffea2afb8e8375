package com.ls.launcher;

/**
 * Receives a dragged item. Enter, over and exit follow the item across this target, and acceptDrop
 * decides whether onDrop may take it.
 */
public interface DropTarget {

    /**
     * Handle an object being dropped on the DropTarget
     * 
     * @param source Source of the drag that was started
     * @param dragInfo Data associated with the object being dragged
     * @param xOffset Where in the view the drop point is, in x
     * @param yOffset Where in the view the drop point is, in y
     */
    void onDrop(final DragSource source, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo);

    /**
     * Check if a drop action can occur at, or near, the requested location.
     * @return True if the drop will be accepted, false otherwise.
     */
    boolean acceptDrop(final DragSource source, final int x, final int y, final int xOffset, final int yOffset,final Object dragInfo);
    
    /**
     * Handle an object being dragged into the DropTarget
     * 
     * @param source Source of the drag that was started
     * @param dragInfo Data associated with the object being dragged
     * @param xOffset Where in the view the drop point is, in x
     * @param yOffset Where in the view the drop point is, in y
     */
	void onDragEnter(final DragSource source, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo);
	
	/**
	 * Handle an object being dragged over the DropTarget
	 * 
	 * @param source Source of the drag that was started
	 * @param dragInfo Data associated with the object being dragged
	 * @param xOffset Where in the view the drop point is, in x
	 * @param yOffset Where in the view the drop point is, in y
	 */
	boolean onDragOver(final DragSource source, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo);

	/**
	 * Handle an object being dragged out of the DropTarget
	 * 
	 * @param source Source of the drag that was started
	 * @param dragInfo Data associated with the object being dragged
	 * @param xOffset Where in the view the drop point is, in x
	 * @param yOffset Where in the view the drop point is, in y
	 */
	void onDragExit(final DragSource source, final int x, final int y, final int xOffset, final int yOffset, final Object dragInfo);
}
