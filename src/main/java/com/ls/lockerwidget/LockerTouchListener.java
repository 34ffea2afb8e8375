package com.ls.lockerwidget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Runs the drag lifecycle for one LockerView. It always returns false, so the drawer still
 * receives each event and slides itself.
 */
final class LockerTouchListener implements View.OnTouchListener
{
   /**
    * Touch is currently active for this view
    */
   private boolean touchActive;

   final LockerView lockerView;

   LockerTouchListener(LockerView lockerView)
   {
      this.lockerView = lockerView;
   }

   /**
    * Checks to see if the user has touched on the handle
    *
    * @param curLockerView view whose handle is checked
    * @param x raw x coordinate of the touch
    *
    * @return true if the handle was touched, false if not
    */
   private static boolean isTouchOnHandle(final LockerView curLockerView, final float x)
   {
      // Compares a raw screen x with a screen position. Example on the left side: with the handle
      // at x 300 and 80 wide, x 379 hits and 380 misses.
      curLockerView.handleImage.getLocationOnScreen(curLockerView.location);
      if (curLockerView.isRight)
      {
         if (x > curLockerView.location[0])
         {
            return true;
         }
      }
      else if (x < curLockerView.location[0] + curLockerView.handleImage.getWidth())
      {
         return true;
      }
      return false;
   }

   /**
    * @return returns true when the handle is at the edge of the drawer
    */
   private static boolean isHandleAtEdge(final LockerView curLockerView)
   {
      // Handle positions are relative to its parent. A right handle must reach x 0 or less; a left
      // handle's right edge must reach the LockerView's width.
      if (curLockerView.isRight)
      {
         if (curLockerView.handleImage.getLeft() > 0)
         {
            return false;
         }
      }
      else
      {
         if (curLockerView.handleImage.getRight() < curLockerView.getWidth())
         {
            return false;
         }
      }
      return true;
   }

   @Override
   public final boolean onTouch(final View view, final MotionEvent event)
   {
      if (lockerView.isEnabled())
      {
         switch (event.getAction())
         {
            case MotionEvent.ACTION_DOWN:
               // Touching down on the content section shouldn't do anything.
               if (isTouchOnHandle(lockerView, event.getRawX()))
               {
                  lockerView.targetImage.setVisibility(View.VISIBLE);
                  if (lockerView.lockerListener != null)
                  {
                     lockerView.lockerListener.onDragStarted(lockerView);
                  }
                  touchActive = true;
                  LockerView.dragging = true;
               }
               break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
               lockerView.clearDrawerFocus();
               lockerView.collapseDrawer();
               lockerView.targetImage.setVisibility(View.INVISIBLE);
               if (lockerView.lockerListener != null)
               {
                  lockerView.lockerListener.onDragEnded();
               }
               touchActive = false;
               LockerView.dragging = false;
               break;
            case MotionEvent.ACTION_MOVE:
               // Moves count only after a down on the handle. Clearing touchActive below means one
               // drag fires at most once.
               if (touchActive)
               {
                  if (isHandleAtEdge(lockerView))
                  {
                     // The handle reached the edge: fire the action and reset the drawer.
                     lockerView.notifyListener();
                     lockerView.clearDrawerFocus();
                     // The event is passed on to the drawer as an up, which ends its drag too.
                     event.setAction(MotionEvent.ACTION_UP);
                     lockerView.collapseDrawer();
                     lockerView.targetImage.setVisibility(View.INVISIBLE);
                     if (lockerView.lockerListener != null)
                     {
                        lockerView.lockerListener.onDragEnded();
                     }
                     // LockerView.dragging stays true until the finger actually lifts.
                     touchActive = false;
                  }
               }
               break;
            default:
               break;
         }
      }
      return false;
   }
}
