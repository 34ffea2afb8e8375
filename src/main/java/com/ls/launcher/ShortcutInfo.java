package com.ls.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Represents a launchable application. An application is made of a name (or title), an intent
 * and an icon.
 */
final class ShortcutInfo extends ItemInfo {

    /**
     * The application name.
     */
    CharSequence title;

    /**
     * The intent used to start the application.
     */
    Intent intent;

    /**
     * Indicates whether the icon comes from an application's resource (if false)
     * or from a custom Bitmap (if true.)
     */
    boolean customIcon;

    /**
     * The application icon.
     */
    Drawable icon;

    boolean resolved;

    /**
     * Icon resource stored when no custom icon is used.
     */
    Intent.ShortcutIconResource iconResource;

    /**
     * setComponent changes itemType to 0.
     */
    ShortcutInfo() {
        itemType = 1;
    }

    /**
     * info.title must not be null. The title becomes a String, and the intent and icon resource
     * are copied. The icon drawable is shared with the source.
     */
    public ShortcutInfo(ShortcutInfo info) {
        super(info);
        title = info.title.toString();
        intent = new Intent(info.intent);
        if (info.iconResource != null) {
            iconResource = new Intent.ShortcutIconResource();
            iconResource.packageName = info.iconResource.packageName;
            iconResource.resourceName = info.iconResource.resourceName;
        }
        icon = info.icon;
        resolved = info.resolved;
        customIcon = info.customIcon;
    }

    /**
     * Replaces any earlier intent with a launcher intent for the component. It starts in a new
     * task and resets that task if needed.
     */
    final void setComponent(ComponentName componentName) {
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        itemType = 0;

    }

    /**
     * A null title or intent is stored as null. A custom icon requires icon to be an IconDrawable
     * and is written as PNG bytes. Otherwise only the resource names are written, when present.
     */
    final void writeValues(ContentValues values) {
        super.writeValues(values);
        values.put("title",
                title != null ? title.toString() : null);
        values.put("intent", intent != null ? intent.toUri(0) : null);

        if (customIcon) {
            values.put("iconType", Integer.valueOf(1));

            // A custom icon is stored as PNG bytes
            final Bitmap bitmap = ((IconDrawable) icon).getBitmap();
            if (bitmap != null) {
                // The buffer starts at the raw ARGB size, e.g. 48x48 gives 9216 bytes, so it
                // seldom grows.
                final int size = bitmap.getWidth() * bitmap.getHeight() * 4;
                ByteArrayOutputStream out = new ByteArrayOutputStream(size);

                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();

                    values.put("icon", out.toByteArray());
                } catch (IOException e) {
                    Log.w("Favorite", "Could not write icon");
                }
            }
        } else {
            values.put("iconType", Integer.valueOf(0));
            if (iconResource != null) {
                values.put("iconPackage", iconResource.packageName);
                values.put("iconResource", iconResource.resourceName);
            }
        }
    }

    /**
     * title must not be null here.
     */
    @Override
    public String toString() {
        return title.toString();
    }
}
