/*
 * Models a single-action locker item of type 6 whose left side holds a color, an action, a title
 * and, for application launches, an intent and an icon. Instances made with the no-argument
 * constructor are tracked in a static list of weak references. getLockerViews reads the objects
 * still alive from it, and clearEmptyLockerReferences prunes dead entries. onAddToDatabase
 * flattens the fields into ContentValues columns for storage.
 */
package com.ls.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class DesireLockerInfo extends ItemInfo {
    public Integer color;
    public Drawable leftIcon;
    /**
     * Unless set otherwise, the action is unlock, so no intent or icon is stored.
     */
    public SpecialLockerFunctionAssistant.LockerAction leftActionCode = SpecialLockerFunctionAssistant.LockerAction.ACTION_UNLOCK;
    public Intent leftIntent;
    String leftName;

    /**
     * Weak references let registered lockers be garbage collected even while listed. The dead
     * entries stay until clearEmptyLockerReferences runs.
     */
    private static List<WeakReference<DesireLockerInfo>> lockers = new LinkedList<WeakReference<DesireLockerInfo>>();

    /**
     * Only this constructor adds the new object to the static registry.
     */
    DesireLockerInfo() {
        itemType = 6;
        lockers.add(new WeakReference<DesireLockerInfo>(this));
        color = Color.WHITE;
        spanX = 1;
        spanY = 1;
    }

    public DesireLockerInfo(int theColor) {
        color = theColor;
        itemType = 6;
    }

    /**
     * Copies the references to the intent and icon, so the copy and the source share those
     * objects.
     */
    public DesireLockerInfo(DesireLockerInfo info) {
        super(info);
        itemType = 6;
        color = info.color;
        leftIntent = info.leftIntent;
        leftActionCode = info.leftActionCode;
        leftIcon = info.leftIcon;
        leftName = info.leftName;
    }

    public static List<DesireLockerInfo> getLockerViews() {
        List<DesireLockerInfo> result = new LinkedList<DesireLockerInfo>();
        // Cleared references are skipped, and the result is a new list, so callers can change it
        // without touching the registry.
        for (WeakReference<DesireLockerInfo> ref : lockers) {
            DesireLockerInfo locker = ref.get();
            if (locker != null) {
                result.add(locker);
            }
        }
        return result;
    }

    public static void clearEmptyLockerReferences() {
        // Dead references are collected first and removed afterwards, because removing during the
        // for-each loop would throw ConcurrentModificationException.
        List<WeakReference<DesireLockerInfo>> emptyRefList = new LinkedList<WeakReference<DesireLockerInfo>>();
        for (WeakReference<DesireLockerInfo> ref : lockers) {
            if (ref.get() == null) {
                emptyRefList.add(ref);
            }
        }
        lockers.removeAll(emptyRefList);
    }

    @Override
    void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);

        values.put("color", color);
        // The action is stored as its enum ordinal, so reordering the enum constants changes how
        // stored rows read back.
        values.put("action", leftActionCode.ordinal());
        values.put("title", leftName);
        // Only an application-launch action writes the intent and icon. For other actions those
        // columns are absent from the values.
        if (leftActionCode == SpecialLockerFunctionAssistant.LockerAction.ACTION_START_APPLICATION) {
            putIntentToValues(values, leftIntent, "intent");
            putIconToValues(values, leftIcon, "icon");
        }
    }

    private static void putIntentToValues(final ContentValues theValues, final Intent theIntent, String theColumnIndex) {
        // The intent is serialized with toUri(0). A null intent still writes the column, as null.
        theValues.put(theColumnIndex, theIntent != null ? theIntent.toUri(0) : null);
    }

    private static void putIconToValues(final ContentValues theValues, final Drawable theIcon, String theColumnIndex) {
        // Only FastBitmapDrawable icons carry a bitmap to write. Any other drawable leaves the
        // column unset.
        if (theIcon != null && theIcon instanceof FastBitmapDrawable) {
            final FastBitmapDrawable fastBitmap = (FastBitmapDrawable) theIcon;
            final Bitmap bitmap = fastBitmap.getBitmap();
            writeBitmap(theValues, bitmap, theColumnIndex);
        }
    }

    static void writeBitmap(ContentValues values, Bitmap bitmap, String theColumn) {
        if (bitmap != null) {
            // The buffer is sized at four bytes per pixel, so a 48 by 48 icon reserves 9216 bytes.
            // Compressed PNG output is normally smaller, and the stream grows if it is larger.
            final int size = bitmap.getWidth() * bitmap.getHeight() * 4;
            final ByteArrayOutputStream out = new ByteArrayOutputStream(size);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                values.put(theColumn, out.toByteArray());
            } catch (IOException e) {
                // On failure the column is simply not put, so the row is saved without an icon.
                Log.w("Favorite", "Could not write icon");
            }
        }
    }
}
