/*
 * Stacks a centered background image and two full-width LockerView panels; the second panel is
 * built with the true flag. The background arrives through DoubleLockerBackgroundCallback, which
 * reapplies the tint. Each panel's listener hides the other panel while that panel is being
 * dragged, and shows it again when the drag ends. The layout consumes no touches itself, and it
 * passes the tint color and the enabled state on to both panels.
 */
package com.ls.lockerwidget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ls.skincache.SkinManager;

final public class DoubleLockerLayout extends RelativeLayout {
    ImageView background;
    LockerView firstPanel;
    LockerView secondPanel;
    /**
     * Multiplied into the background drawable by applyTint; it stays 0 until setTintColor is
     * called.
     */
    private int tintColor;

    public DoubleLockerLayout(Context context, SkinManager imageLoader) {
        super(context);

        background = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        background.setLayoutParams(layoutParams);
        background.setPadding(0, 0, 0, 0);
        addView(background);

        // Background image file from the skin; the callback sets it and tints it once it is
        // loaded.
        imageLoader.loadImage("double_locker_base_bg.9.png", new DoubleLockerBackgroundCallback(this));

        firstPanel = new LockerView(context, false, imageLoader);
        addView(firstPanel, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // The first panel gets the callback that hides the second panel, and the reverse, so only
        // the dragged panel stays visible.
        firstPanel.setLockerListener(new SecondPanelCallback(this));

        secondPanel = new LockerView(context, true, imageLoader);
        addView(secondPanel, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        secondPanel.setLockerListener(new FirstPanelCallback(this));
    }

    final void applyTint() {
        Drawable mainLocker = background.getBackground();
        if (mainLocker != null) {
            mainLocker.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    public final LockerView getFirstPanel() {
        return firstPanel;
    }

    /**
     * Stores the color so applyTint can use it again when the background drawable arrives later.
     */
    public final void setTintColor(int color) {
        tintColor = color;

        firstPanel.setTintColor(color);
        secondPanel.setTintColor(color);
        applyTint();
    }

    public final LockerView getSecondPanel() {
        return secondPanel;
    }

    public final void refreshPanels() {
        firstPanel.clearText();
        secondPanel.clearText();
    }

    @Override
    public final boolean onTouchEvent(@SuppressWarnings("unused") MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        secondPanel.setEnabled(enabled);
        firstPanel.setEnabled(enabled);
    }
}
