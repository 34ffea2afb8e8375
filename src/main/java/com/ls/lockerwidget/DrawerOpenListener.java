package com.ls.lockerwidget;

import android.widget.SlidingDrawer;

/**
 * Opening triggers nothing; LockerTouchListener fires the action instead.
 */
final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener
{
   final LockerView lockerView;

   DrawerOpenListener(LockerView lockerView)
   {
      this.lockerView = lockerView;
   }

   @Override
   public final void onDrawerOpened()
   {
      // Nothing to do when the drawer opens
   }
}
