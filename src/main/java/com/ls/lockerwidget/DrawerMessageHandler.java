/*
 * Lets the drawer drive its animation through the message queue by calling the drawer's static
 * animation step for each matching message it receives.
 */
package com.ls.lockerwidget;

import android.os.Handler;
import android.os.Message;

// Runs the drawer's animation step when message 1000 arrives
final class DrawerMessageHandler extends Handler
{
   final SlidingDrawerMultyDir drawer;

   private DrawerMessageHandler(SlidingDrawerMultyDir drawer)
   {
      this.drawer = drawer;
   }

   DrawerMessageHandler(SlidingDrawerMultyDir drawer, byte unused)
   {
      this(drawer);
   }

   @Override
   public final void handleMessage(Message msg)
   {
      switch (msg.what)
      {
         case 1000:
            SlidingDrawerMultyDir.doAnimation(drawer);
            break;
         // Any other message code is ignored.
         default:
            break;
      }
   }
}
