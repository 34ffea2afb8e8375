/*
 * Callbacks for a locker view's handle drag starting and ending.
 */
package com.ls.lockerwidget;

public interface LockerStateListener
{
   void onDragEnded();

   void onDragStarted(LockerView curLockerView);
}
