/*
 * Gives the chooser's list view one ImageView per thumbnail resource id in chooser.thumbs, with
 * each item and id simply equal to its position. Views are inflated from wallpaper_item or reused
 * from convertView. Each thumbnail drawable gets dithering, and an error is logged if the resource
 * produced no drawable.
 */
package com.ls.launcher;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ls.locker.R;

final class WallpaperAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * The first chooser supplies the thumbnail list and the second supplies the inflater.
     */
    WallpaperAdapter(WallpaperChooser wallpaperChooser, WallpaperChooser wallpaperChooser2) {
        chooser = wallpaperChooser;
        inflater = wallpaperChooser2.getLayoutInflater();
    }

    final WallpaperChooser chooser;

    public int getCount() {
        // The count is read from thumbs on every call, so changes to the list show on the next
        // layout.
        return chooser.thumbs.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = (ImageView)inflater.inflate(R.layout.wallpaper_item, parent, false);
        } else {
            imageView = (ImageView) convertView;
        }
        // Entries are cast to Integer and unboxed, so thumbs must hold non-null Integer resource
        // ids.
        final int resId = (Integer) chooser.thumbs.get(position);
        imageView.setImageResource(resId);

        // Enable dithering on the thumbnail
        Drawable thumb = imageView.getDrawable();
        if (thumb != null) {
            thumb.setDither(true);
        } else {
            Log.e("Launcher", String.format(
                "Error decoding thumbnail resId=%d for wallpaper #%d",
                resId, position));
        }
        return imageView;
    }

}
