/*
 * Background task that decodes a wallpaper image resource, picked by position in the chooser's id
 * list, and shows it in the chooser's image view. Decoding runs in doInBackground. onPostExecute
 * then recycles the chooser's previous bitmap, installs the new one and notifies the chooser.
 * cancelDecode stops both the decoder and the task, and a result that arrives after cancellation
 * is recycled instead of shown.
 */
package com.ls.launcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

final class WallpaperThumbnailTask extends AsyncTask {
    final WallpaperChooser chooser;
    BitmapFactory.Options decodeOptions;

    WallpaperThumbnailTask(WallpaperChooser wallpaperChooser) {
        super();
        decodeOptions = new BitmapFactory.Options();
        chooser = wallpaperChooser;
        // Decodes at full 32-bit color with no dithering.
        decodeOptions.inDither = false;
        decodeOptions.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
    }

    private Bitmap decodeBitmap(Integer positions[]) {
        Bitmap bitmap;
        // A task cancelled before it starts returns null without decoding.
        if (isCancelled()) {
            bitmap = null;
        } else {
            bitmap = null;
            try {
                // The first parameter is the position, which indexes imageIds to get the resource
                // id.
                bitmap = BitmapFactory.decodeResource(chooser.getResources(), ((Integer) chooser.imageIds.get(positions[0].intValue())).intValue(), decodeOptions);
            } catch (OutOfMemoryError outOfMemoryError) {
                // leave the bitmap null when memory runs out
            }
        }
        return bitmap;
    }

    final void cancelDecode() {
        // requestCancelDecode asks an ongoing decode to stop, and cancel(true) also interrupts the
        // task.
        decodeOptions.requestCancelDecode();
        super.cancel(true);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return decodeBitmap((Integer[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap;
        bitmap = (Bitmap) result;
        if (bitmap != null) {
            // Both flags are checked because a decode can finish after a cancel was requested.
            if (isCancelled() || decodeOptions.mCancel) {
                bitmap.recycle();
            } else {
                // The old bitmap is recycled before it is replaced, freeing its memory.
                if (chooser.currentBitmap != null)
                    chooser.currentBitmap.recycle();
                ImageView imageView = chooser.imageView;
                imageView.setImageBitmap(bitmap);
                chooser.currentBitmap = bitmap;
                Drawable drawable = imageView.getDrawable();
                // Filtering and dithering smooth the image when the view scales it.
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                imageView.postInvalidate();
                chooser.onWallpaperLoaded();
            }
        }
    }
}
