/*
 * Fits bitmaps and drawables to the platform app icon size, and scales and centre-crops
 * thumbnails. The icon size is read from android.R.dimen.app_icon_size on the first icon call and
 * cached in static fields. One static Canvas, Paint and pair of Rects serve every draw, so each
 * call overwrites the drawing state left by the previous one. In fitBitmap, a step that throws an
 * Error is retried once after a GC request, and if it still fails the input passes through
 * unchanged.
 */
package com.ls.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;

/**
 * Various utilities shared amongst the Launcher's classes.
 */
final class IconUtils {

    /**
     * Scratch drawing objects shared by both icon methods. Each call points sCanvas at a new
     * bitmap and resets the bounds before drawing.
     */
    private static final Paint sPaint = new Paint();
    private static final Rect sBounds = new Rect();
    private static final Rect sOldBounds = new Rect();
    private static Canvas sCanvas = new Canvas();
    static {
        // The filter clears DITHER and sets FILTER_BITMAP on every draw through sCanvas, which
        // smooths bitmaps drawn at a different size.
        sCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG,
                Paint.FILTER_BITMAP_FLAG));
    }
    /**
     * -1 means the size has not been loaded yet. Width and height are always set together from one
     * square dimension.
     */
    private static int sIconWidth = -1;
    private static int sIconHeight = -1;

    
    /**
     * Scales the bitmap to the given height, keeping its aspect ratio, then crops it
     * around its horizontal centre to the given width.
     */
    static Bitmap fitBitmap(Bitmap thumb, int width, int height) {
        // Example: an 800x600 thumb with height 300 scales to 800*300/600 = 400 wide. It is then
        // cropped to width 200 starting at x = (400-200)/2 = 100.
        final Bitmap scaled = scaleToHeight(thumb, height);
        return cropToWidth(scaled, width);
    }

    /**
     * Returns a new square bitmap of the icon size. It returns the input unchanged when the input
     * already matches that size or the size is not positive.
     */
    static Bitmap createIconBitmap(Bitmap icon, Context context) {
        if (sIconWidth == -1) {
            final Resources resources = context.getResources();
            sIconWidth = sIconHeight = (int) resources.
                    getDimension(android.R.dimen.app_icon_size);
        }

        int width = sIconWidth;
        int height = sIconHeight;
        final int iconWidth = icon.getWidth();
        final int iconHeight = icon.getHeight();

        if (width > 0 && height > 0) {
            // An icon larger in either direction is shrunk to fit, keeping its ratio, and centred.
            // Example with a 48 px square and a 96x64 icon: the ratio is 1.5, so the height
            // becomes 32 and the icon is drawn into (0,8)-(48,40).
            if (width < iconWidth || height < iconHeight) {
                final float ratio = (float) iconWidth / iconHeight;
                if (iconWidth > iconHeight) {
                    height = (int) (width / ratio);
                } else if (iconHeight > iconWidth) {
                    width = (int) (height * ratio);
                }

                // The icon's own config is kept only when the result fills the whole square.
                // Letterboxed output uses ARGB_8888, so the margins are transparent.
                final Bitmap.Config c = width == sIconWidth && height == sIconHeight ?
                        icon.getConfig() : Bitmap.Config.ARGB_8888;
                final Bitmap thumb = Bitmap.createBitmap(sIconWidth, sIconHeight, c);
                final Canvas canvas = sCanvas;
                final Paint paint = sPaint;
                canvas.setBitmap(thumb);
                paint.setDither(false);
                paint.setFilterBitmap(true);
                sBounds.set((sIconWidth - width) / 2, (sIconHeight - height) / 2,
                        (sIconWidth - width) / 2 + width, (sIconHeight - height) / 2 + height);
                sOldBounds.set(0, 0, iconWidth, iconHeight);
                canvas.drawBitmap(icon, sOldBounds, sBounds, paint);
                return thumb;
            } else if (iconWidth < width || iconHeight < height) {
                final Bitmap.Config c = Bitmap.Config.ARGB_8888;
                final Bitmap thumb = Bitmap.createBitmap(sIconWidth, sIconHeight, c);
                final Canvas canvas = sCanvas;
                final Paint paint = sPaint;
                canvas.setBitmap(thumb);
                paint.setDither(false);
                paint.setFilterBitmap(true);
                canvas.drawBitmap(icon, (sIconWidth - iconWidth) / 2,
                        (sIconHeight - iconHeight) / 2, paint);
                return thumb;
            }
        }

        return icon;
    }

    /**
     * Applies the same fitting to drawables. It returns an IconDrawable over a new bitmap, or the
     * original drawable when no resize is needed.
     */
    static Drawable createIconDrawable(Drawable icon, Context context) {
        if (sIconWidth == -1) {
            final Resources resources = context.getResources();
            sIconWidth = sIconHeight = (int)
                    resources.getDimension(android.R.dimen.app_icon_size);
        }

        int width = sIconWidth;
        int height = sIconHeight;

        // The icon size is set as the PaintDrawable's intrinsic size, so the measurements below
        // return the target size.
        if (icon instanceof PaintDrawable) {
            PaintDrawable painter = (PaintDrawable) icon;
            painter.setIntrinsicWidth(width);
            painter.setIntrinsicHeight(height);
        } else if (icon instanceof BitmapDrawable) {
            // Ensure the bitmap has a density.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // A bitmap without density is given the display density, so its intrinsic size is
            // reported in screen pixels.
            if (bitmap.getDensity() == Bitmap.DENSITY_NONE) {
                bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
            }
        }

        // Both instanceof tests are false for null, so a null icon passes them and is returned
        // here before any measuring.
        if (icon == null) {
            return null;
        }

        final int iconWidth = icon.getIntrinsicWidth();
        final int iconHeight = icon.getIntrinsicHeight();

        if (width > 0 && height > 0) {
            if (width < iconWidth || height < iconHeight) {
                final float ratio = (float) iconWidth / iconHeight;
                if (iconWidth > iconHeight) {
                    height = (int) (width / ratio);
                } else if (iconHeight > iconWidth) {
                    width = (int) (height * ratio);
                }

                // Opaque drawables use RGB_565. Anything with transparency needs ARGB_8888 to keep
                // its alpha.
                final Bitmap.Config c = icon.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                final Bitmap thumb = Bitmap.createBitmap(sIconWidth, sIconHeight, c);
                final Canvas canvas = sCanvas;
                canvas.setBitmap(thumb);
                // Drawing requires moving the drawable's bounds, so the old bounds are saved and
                // restored afterwards. The caller's drawable keeps its layout.
                sOldBounds.set(icon.getBounds());
                icon.setBounds((sIconWidth - width) / 2, (sIconHeight - height) / 2,
                        (sIconWidth - width) / 2 + width, (sIconHeight - height) / 2 + height);
                icon.draw(canvas);
                icon.setBounds(sOldBounds);
                icon = new IconDrawable(thumb);
            } else if (iconWidth < width && iconHeight < height) {
                final Bitmap.Config c = Bitmap.Config.ARGB_8888;
                final Bitmap thumb = Bitmap.createBitmap(sIconWidth, sIconHeight, c);
                final Canvas canvas = sCanvas;
                canvas.setBitmap(thumb);
                sOldBounds.set(icon.getBounds());
                final int x = (width - iconWidth) / 2;
                final int y = (height - iconHeight) / 2;
                icon.setBounds(x, y, x + iconWidth, y + iconHeight);
                icon.draw(canvas);
                icon.setBounds(sOldBounds);
                icon = new IconDrawable(thumb);
            }
        }

        return icon;
    }

    /**
     * Scales the bitmap to the given height, keeping its aspect ratio.
     *
     * @param bitmap the bitmap to scale
     * @return the scaled bitmap, or the original one if scaling was not needed or failed
     */
    private static Bitmap scaleToHeight(Bitmap bitmap, int height) {
        // Example: a 200x100 bitmap scaled to height 50 gets width 200*50/100 = 100, computed in
        // int before dividing. An Error on the first attempt triggers a GC request and one retry.
        if (bitmap == null) {
            return bitmap;
        }
        final int width = bitmap.getWidth();
        Bitmap result = bitmap;
        int scaledWidth;
        int scaledHeight = bitmap.getHeight();
        if (height != scaledHeight) {
            try {
                scaledWidth = width * height / scaledHeight;
                result = Bitmap.createScaledBitmap(bitmap, scaledWidth, height, true);
            } catch (Error ee) {
                System.gc();
                try {
                    scaledWidth = width * height / scaledHeight;
                    result = Bitmap.createScaledBitmap(bitmap, scaledWidth, height, true);
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        } else {
            result = bitmap;
        }
        return result;
    }

    /**
     * Crops the bitmap around its horizontal centre to the given width.
     *
     * @param bitmap the bitmap to crop
     * @return the cropped bitmap, or the original one if cropping was not needed or failed
     */
    private static Bitmap cropToWidth(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return bitmap;
        }
        final int scaledWidth = bitmap.getWidth();
        // Centres the crop horizontally. Math.max keeps the offset non-negative for narrower
        // bitmaps, although those are never cropped.
        final int scaledX = Math.max(0, (scaledWidth - width) / 2);
        final int scaledHeight = bitmap.getHeight();
        Bitmap result = null;
        // Don't create if cropping would have no effect
        if (scaledWidth > width) {
            try {
                result = Bitmap.createBitmap(bitmap, scaledX, 0, width, scaledHeight);
            } catch (Error ee) {
                // Retry once after a garbage collection
                System.gc();
                try {
                    result = Bitmap.createBitmap(bitmap, scaledX, 0, width, scaledHeight);
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }
        // result is still null when no crop was needed or both attempts failed, and in either case
        // the input is returned.
        if (result == null) {
            result = bitmap;
        }
        return result;
    }
}
