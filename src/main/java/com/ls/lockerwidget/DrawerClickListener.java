/*
 * Toggles the sliding drawer when its view is clicked, unless the drawer is locked, and animates
 * the change when the drawer asks for animation on click.
 */
package com.ls.lockerwidget;

import android.view.View;

final class DrawerClickListener implements View.OnClickListener
{
   final SlidingDrawerMultyDir drawer;

   private DrawerClickListener(SlidingDrawerMultyDir drawer)
   {
      this.drawer = drawer;
   }

   DrawerClickListener(SlidingDrawerMultyDir drawer, byte unused)
   {
      this(drawer);
   }

   @Override
   public final void onClick(final View v)
   {
      // A locked drawer ignores clicks entirely.
      if (!drawer.locked)
      {
         if (drawer.animateOnClick)
         {
            drawer.animateToggle();
         }
         else
         {
            drawer.toggle();
         }
      }
   }
}
