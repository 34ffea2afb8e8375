package com.ls.launcher;

import android.view.View;

/**
 * A DragSource generates information that describes the data being dragged.
 * This interface defines the contract between a DragSource and a
 * DropTarget: when the drag is initiated.
 */
public interface DragSource {

    /**
     * Called when the drag started from this source has ended.
     * 
     * @param thePreviousTarget The target the item was dropped on.
     * @param theDropSuccess Whether the drop succeeded.
     */
    void onDropCompleted(View thePreviousTarget, boolean theDropSuccess);

}
