/*
 * Drawable that paints a fixed bitmap at natural size and reports the bitmap's width and height as
 * both its intrinsic and its minimum size.
 */
package com.ls.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class IconDrawable extends Drawable {
    private Bitmap bitmap;

    IconDrawable(Bitmap bitmap2) {
        bitmap = bitmap2;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Bounds are ignored: the bitmap is drawn unscaled at the canvas origin, whatever
        // setBounds was given.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }

    @Override
    public final int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return bitmap.getHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return bitmap.getWidth();
    }

    @Override
    public final int getOpacity() {
        // Reports translucent, so anything behind it is still drawn in case the bitmap has
        // transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
