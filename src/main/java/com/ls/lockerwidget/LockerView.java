package com.ls.lockerwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ls.launcher.ActionType;
import com.ls.locker.R;
import com.ls.skincache.DrawableLoadCallback;
import com.ls.skincache.SkinManager;

/**
 * A draggable bar for one side of the widget; isRight picks the layout and the skin images. It
 * registers itself with ActionTargetRegistry as soon as it is constructed.
 */
public final class LockerView extends RelativeLayout implements ActionTarget
{
   private ActionTargetListener actionListener;
   private ActionType launcherInfo;
   private String contentString;

   ImageView handleImage;
   /**
    * Reusable buffer for getLocationOnScreen, filled on each touch down.
    */
   int[] location = new int[2];
   LockerStateListener lockerListener;

   boolean isRight;
   private int tintColor;

   private boolean tintingAllowed;

   /**
    * Shared by every LockerView. LockerTouchListener sets it on a handle touch down and clears it
    * on up or cancel.
    */
   static boolean dragging = false;

   ImageView targetImage;

   private TextView contentText;

   private SlidingDrawerMultyDir drawer;

   public LockerView(final Context context, final boolean isRight, final SkinManager skin)
   {
      super(context);
      this.isRight = isRight;
      // If the skin has no "allow_tinting" entry, tinting is on.
      tintingAllowed = SkinManager.parseBoolean("allow_tinting", skin.getEntries(), true);
      ActionTargetRegistry.register(this);

      final LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Both layouts must contain the targetView, locker_handle, drawer and locker_content ids
      // looked up below.
      if (layoutInflater != null)
      {
         if (this.isRight)
         {
            layoutInflater.inflate(R.layout.locker_view_right, this);
         }
         else
         {
            layoutInflater.inflate(R.layout.locker_view_left, this);
         }
      }

      targetImage = (ImageView)findViewById(R.id.targetView);
      handleImage = (ImageView)findViewById(R.id.locker_handle);
      drawer = (SlidingDrawerMultyDir)findViewById(R.id.drawer);
      drawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
      drawer.initialize();

      contentText = (TextView)findViewById(R.id.locker_content);
      DrawableLoadCallback callback;
      if (isRight)
      {
         callback = new RightDrawableLoader(this);
      }
      else
      {
         callback = new LeftDrawableLoader(this);
      }
      // These names must match the ones the chosen loader compares against; it drops any name it
      // doesn't know.
      if (isRight)
      {
         skin.loadImage("right_beginning.9.png", callback);
         skin.loadImage("right_ending.9.png", callback);
         skin.loadImage("target_bg_right.9.png", callback);
         skin.loadImage("target_right.png", callback);
      }
      else
      {
         skin.loadImage("left_beginning.9.png", callback);
         skin.loadImage("left_ending.9.png", callback);
         skin.loadImage("target_bg_left.9.png", callback);
         skin.loadImage("target_left.png", callback);
      }

      contentText.setTypeface(skin.getTypeface());
      contentText.setTextColor(SkinManager.parseColorOrInt("slider_text_color", skin.getEntries(), Color.BLACK));

      drawer.setOnTouchListener(new LockerTouchListener(this));

      // Moves the drawer to the end of the child order, so it draws over its siblings, including
      // the target image.
      if (SkinManager.parseBoolean("slider_over_target", skin.getEntries(), false))
      {
         drawer.bringToFront();
      }
   }

   /**
    * Tints a view's background, if tinting is allowed
    *
    * @param v view to tint
    * @param color color to multiply the background with
    */
   private void tintView(final View v, final int color)
   {
      // Only backgrounds are tinted, and a view without one is left alone. The filter lives on the
      // drawable, so a replacement background must be tinted again.
      if (tintingAllowed)
      {
         final Drawable background = v.getBackground();
         if (background != null)
         {
            background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
         }
      }
   }

   public static boolean isDragging()
   {
      return LockerView.dragging;
   }

   /**
    * Sets the tint color of the LockerView
    *
    * @param color new color to apply to the locker views
    */
   public final void setTintColor(final int color)
   {
      // Kept so that backgrounds which load later get the same tint.
      tintColor = color;
      tintView(handleImage, tintColor);
      tintView(contentText, tintColor);
      tintView(targetImage, tintColor);
   }

   /**
    * Sets the drawable for the handle.
    *
    * @param iconDrawable icon to use for the handle
    */
   @Override
   public final void setDrawable(final Drawable iconDrawable)
   {
      handleImage.setImageDrawable(iconDrawable);
   }

   /**
    * Records the action of this view
    *
    * @param launcherInfo the action returned by getAction
    */
   public final void setLauncherInfo(final ActionType launcherInfo)
   {
      this.launcherInfo = launcherInfo;
   }

   /**
    * Records the listener which is notified when the handle is dragged to the edge.
    *
    * @param listener This object will call addTarget on the passed in listener
    */
   public final void setActionListener(final ActionTargetListener listener)
   {
      actionListener = listener;
   }

   /**
    * Records the listener which is notified when a drag starts and ends.
    *
    * @param listener This object will call onDragStarted and onDragEnded on the passed in listener
    */
   protected final void setLockerListener(final LockerStateListener listener)
   {
      lockerListener = listener;
   }

   /**
    * Sets the bar text
    *
    * @param text text to place on the bar
    */
   public final void setContentText(final String text)
   {
      contentString = text;
      // Shown upper-cased in the default locale, while contentString keeps the text as given. text
      // must not be null.
      contentText.setText(text.toUpperCase());
   }

   /**
    * Retracts the bars
    */
   @Override
   public final void clear()
   {
      drawer.close();
   }

   protected final void setTargetBackground(Drawable drawable)
   {
      targetImage.setBackgroundDrawable(drawable);
      tintView(targetImage, tintColor);
   }

   /**
    * @return action for the object
    */
   @Override
   public final ActionType getAction()
   {
      return launcherInfo;
   }

   protected final void setContentBackground(Drawable drawable)
   {
      contentText.setBackgroundDrawable(drawable);
      tintView(contentText, tintColor);
   }

   /**
    * Collapses the drawer.
    */
   public final void collapseDrawer()
   {
      drawer.close();
   }

   protected final void setHandleBackground(Drawable drawable)
   {
      handleImage.setBackgroundDrawable(drawable);
      tintView(handleImage, tintColor);
   }

   protected final void clearDrawerFocus()
   {
      drawer.clearFocus();
   }


   /**
    * Notifies the action listener, if one is set.
    */
   public final void notifyListener()
   {
      if (actionListener != null)
      {
         actionListener.addTarget(this);
      }
   }

   /**
    * Clears the locker text from the sliding bars
    */
   public final void clearText()
   {
      contentText.setText("");
   }

   /**
    * Returns false so this layout never consumes touches; the drawer's own touch listener handles
    * dragging.
    */
   @Override
   public final boolean onTouchEvent(final MotionEvent event)
   {
      return false;
   }

   /**
    * Disabling locks the drawer. LockerTouchListener also ignores touches while the view is
    * disabled.
    */
   @Override
   public final void setEnabled(final boolean enabled)
   {
      contentText.setClickable(enabled);
      targetImage.setClickable(enabled);
      handleImage.setClickable(enabled);
      if (enabled)
      {
         drawer.unlock();
      }
      else
      {
         drawer.lock();
      }
      super.setEnabled(enabled);
   }
}
