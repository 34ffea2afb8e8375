package com.ls.launcher;

/**
 * Scrolls the content while an item is being dragged.
 */
public interface DragScroller {
    
    /**
     * Each call moves the content left; scrollRight moves it the other way.
     */
    void scrollLeft();

    void scrollRight();
}
