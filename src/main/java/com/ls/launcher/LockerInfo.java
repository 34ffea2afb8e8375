/*
 * Models a two-sided locker item of type 5, four cells wide and one tall, with a separate action,
 * title, intent and icon for its left and right sides. Instances made by the package-private
 * constructor are tracked through a static list of weak references. getLockerViews returns the
 * live objects, and clearEmptyLockerReferences prunes the dead entries. onAddToDatabase writes the
 * left side to the plain columns and the right side to the columns ending in 2.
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

public class LockerInfo extends ItemInfo {
	public Integer color;
	public Drawable leftIcon;
	public Drawable rightIcon;
	public SpecialLockerFunctionAssistant.LockerAction leftActionCode = SpecialLockerFunctionAssistant.LockerAction.ACTION_UNLOCK;
	public SpecialLockerFunctionAssistant.LockerAction rightActionCode = SpecialLockerFunctionAssistant.LockerAction.ACTION_UNLOCK;
	public Intent leftIntent;
	public Intent rightIntent;
	String leftName;
	String rightName;

	/**
	 * Holding weak references keeps this registry from stopping lockers from being garbage
	 * collected.
	 */
	private static List<WeakReference<LockerInfo>> lockers = new LinkedList<WeakReference<LockerInfo>>();

	public static List<LockerInfo> getLockerViews() {
		List<LockerInfo> result = new LinkedList<LockerInfo>();
		// Cleared references are skipped, and the caller gets a fresh list, not the registry
		// itself.
		for (WeakReference<LockerInfo> ref : lockers) {
			LockerInfo locker = ref.get();
			if(locker != null) {
				result.add(locker);
			}
		}
		return result;
	}


	public static void clearEmptyLockerReferences() {
		// Dead entries are gathered first and removed afterwards, because removing inside the
		// for-each would throw ConcurrentModificationException.
		List<WeakReference<LockerInfo>> emptyRefList = new LinkedList<WeakReference<LockerInfo>>();
		for (WeakReference<LockerInfo> ref : lockers) {
			if(ref.get() == null) {
				emptyRefList.add(ref);
			}
		}
		lockers.removeAll(emptyRefList);
	}

	LockerInfo() {
		itemType = 5;
		// Each object built this way registers itself, which is how getLockerViews can find it.
		lockers.add(new WeakReference<LockerInfo>(this));
		spanX = 4;
		spanY = 1;
		color = Color.WHITE;
	}

	@Override
	void onAddToDatabase(ContentValues values) {
		super.onAddToDatabase(values);

		values.put("color", color);
		// Actions are saved as enum ordinals, so the meaning of stored rows depends on the order
		// of the enum constants.
		values.put("action", leftActionCode.ordinal());
		values.put("action2", rightActionCode.ordinal());
		values.put("title", leftName);
		values.put("title2", rightName);
		// Each side writes its intent and icon only when its action launches an application, so an
		// unlock side leaves its intent and icon columns unset.
		if (leftActionCode == SpecialLockerFunctionAssistant.LockerAction.ACTION_START_APPLICATION) {
			putIntentToValues(values, leftIntent, "intent");
			putIconToValues(values, leftIcon, "icon");
		}
		if(rightActionCode == SpecialLockerFunctionAssistant.LockerAction.ACTION_START_APPLICATION) {
			putIntentToValues(values, rightIntent, "intent2");
			putIconToValues(values, rightIcon, "icon2");
		}
	}

	private static void putIntentToValues(final ContentValues theValues, final Intent theIntent, String theColumnIndex){
		// A null intent still writes the column, as null. Otherwise the intent's toUri(0) string
		// is stored.
		theValues.put(theColumnIndex, theIntent != null ? theIntent.toUri(0) : null);
	}

	private static void putIconToValues(final ContentValues theValues, final Drawable theIcon, String theColumnIndex){
		// The null check is covered by instanceof. Drawables that are not FastBitmapDrawable write
		// nothing.
		if (theIcon != null && theIcon instanceof FastBitmapDrawable) {
			final FastBitmapDrawable fastBitmap = (FastBitmapDrawable) theIcon;
			final Bitmap bitmap = fastBitmap.getBitmap();
			writeBitmap(theValues, bitmap, theColumnIndex);
		}
	}

	static void writeBitmap(ContentValues values, Bitmap bitmap, String theColumn) {
		if (bitmap != null) {
			// The initial capacity is width times height times four, for example 9216 bytes for 48
			// by 48. The stream grows if the PNG needs more.
			final int size = bitmap.getWidth() * bitmap.getHeight() * 4;
			final ByteArrayOutputStream out = new ByteArrayOutputStream(size);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();

				values.put(theColumn, out.toByteArray());
			} catch (IOException e) {
				// If compression or closing fails, the column is left out instead of being written
				// partially.
				Log.w("Favorite", "Could not write icon");
			}
		}
	}
}
