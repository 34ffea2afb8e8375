/*
 * Shortcut item with an action, color, intent, icon and title, saved through writeValues. Each new
 * instance adds a weak reference of itself to a static list. This lets all live shortcuts be
 * listed without being kept alive, and removeStaleInstances prunes references whose objects are
 * gone. The intent URI and a PNG of the icon are written only for the start-application action.
 */
package com.ls.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ShortcutInfo2 extends ItemInfo {
    /**
     * The list gains one reference per construction and shrinks only through removeStaleInstances.
     */
    private static List sInstances = new LinkedList();
    public Integer color;
    public ActionType action;
    public Intent intent;
    public Drawable icon;
    String title;
    {
        action = ActionType.ACTION_UNLOCK;
    }

    ShortcutInfo2() {
        // Item type 6 marks these shortcuts.
        itemType = 6;
        WeakReference weakReference = new WeakReference(this);
        sInstances.add(weakReference);
        // The color starts as -1.
        color = Integer.valueOf(-1);
        spanX = 1;
        spanY = 1;
    }

    public static List getAllInstances() {
        // Returns a new list of the live shortcuts. Cleared references are skipped but stay in
        // sInstances.
        List list = new LinkedList();
        Iterator iterator = sInstances.iterator();
        do {
            if (!iterator.hasNext())
                break;
            WeakReference weakReference = (WeakReference) iterator.next();
            ShortcutInfo2 shortcutInfo = (ShortcutInfo2) weakReference.get();
            if (shortcutInfo != null)
                list.add(shortcutInfo);
        } while (true);
        return list;
    }

    public static void removeStaleInstances() {
        // Stale references are collected first and then removed in one removeAll call, because
        // removing them from sInstances during this iteration would throw
        // ConcurrentModificationException.
        LinkedList staleReferences = new LinkedList();
        Iterator iterator = sInstances.iterator();
        do {
            if (!iterator.hasNext())
                break;
            WeakReference weakReference = (WeakReference) iterator.next();
            if (weakReference.get() == null)
                staleReferences.add(weakReference);
        } while (true);
        sInstances.removeAll(staleReferences);
    }

    @Override
    final void writeValues(ContentValues contentValues) {
        super.writeValues(contentValues);
        contentValues.put("color", color);
        contentValues.put("action", Integer.valueOf(action.ordinal()));
        contentValues.put("title", title);
        // Other actions store only the base fields, color, action ordinal and title.
        if (action == ActionType.ACTION_START_APPLICATION) {
            String uri = null;
            if (intent != null)
                uri = intent.toUri(0);
            // A null intent is stored as a null URI.
            contentValues.put("intent", uri);
            // Only an IconDrawable has a bitmap to serialize. Other drawables write no icon
            // column.
            if (icon != null && (icon instanceof IconDrawable)) {
                Bitmap bitmap = ((IconDrawable) icon).getBitmap();
                if (bitmap != null) {
                    // Sizes the buffer at 4 bytes per pixel, for example 9216 bytes for a 48x48
                    // icon. The buffer grows if the PNG needs more.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream((int) (0.25D + (double) (4 * (bitmap.getWidth() * bitmap.getHeight()))));
                    try {
                        // PNG is lossless, so the quality argument of 100 has no effect.
                        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byteArrayOutputStream.flush();
                        byteArrayOutputStream.close();
                        contentValues.put("icon", byteArrayOutputStream.toByteArray());
                    } catch (IOException ioException) {
                        // On failure the icon column is left out and only a warning is logged.
                        Log.w("Favorite", "Could not write icon");
                    }
                }
                return;
            }
        }
    }
}
