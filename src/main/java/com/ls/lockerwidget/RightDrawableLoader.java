/*
 * Receives skin images loaded for a right-side locker and routes each one, matched by file name,
 * to the handle, content bar or target of that locker view.
 */
package com.ls.lockerwidget;

import android.graphics.drawable.Drawable;

import com.ls.skincache.DrawableLoadCallback;

final class RightDrawableLoader extends DrawableLoadCallback
{
   final LockerView lockerView;

   RightDrawableLoader(LockerView lockerView)
   {
      this.lockerView = lockerView;
   }

   @Override
   public final void onDrawableLoaded(String fileName, Drawable drawable)
   {
      // The view's background setters reapply the current tint, so an image that arrives after
      // setTintColor still gets tinted.
      if (fileName.contentEquals("right_beginning.9.png"))
      {
         lockerView.setHandleBackground(drawable);
      }
      else if (fileName.contentEquals("right_ending.9.png"))
      {
         lockerView.setContentBackground(drawable);
      }
      else if (fileName.contentEquals("target_bg_right.9.png"))
      {
         lockerView.setTargetBackground(drawable);
      }
      else if (fileName.contentEquals("target_right.png"))
      {
         lockerView.targetImage.setImageDrawable(drawable);
      }
   }
}
