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

/**
 * The representation of a favorite item on the panel.
 * It contains info about icons and the intent to be fired.
 */
public final class ActionFavorite extends ItemInfo {
	// Weak references to the created Favorite instances
	private static List instances = new LinkedList();

	public ActionType action = ActionType.ACTION_UNLOCK;            // The action type
	public Intent intent;           // The intent of the favorite

	public ActionType action2 = ActionType.ACTION_UNLOCK; // The action type
	public Intent intent2;  // The intent of the favorite

	String title;

	String title2;
	public Drawable icon;          // The favorite icon
	public Drawable icon2;
	public Integer color;

	ActionFavorite() {
		// item type of an action favorite
		itemType = 5;
		// Each instance registers itself weakly. Entries for collected instances stay in the list
		// until purgeCollected runs.
		instances.add(new WeakReference(this)); // Store a weak reference (auto collect)
		// An action favorite spans 4 cells wide and 1 cell tall.
		spanX = 4;
		spanY = 1;
		color = -1;
	}

	/**
	 * Get all the currently used Favorites.
	 * 
	 * @return list of Favorites
	 */
	public static List getAll() {
		// Returns a new list holding only live instances. Cleared references are skipped here but
		// not removed.
		List all = new LinkedList();
		for (Iterator iter = instances.iterator(); iter.hasNext();) {
			WeakReference ref = (WeakReference) iter.next();
			ActionFavorite info = (ActionFavorite) ref.get();
			if (null != info) all.add(info);
		}
		return all;
	}

	/**
	 * Store an Intent to a ContentValues.
	 */
	private static void putIntent(ContentValues values, Intent intent, final String key) {
		values.put(key, intent != null ? intent.toUri(0) : null);
	}

	/**
	 * Store an Icon to a ContentValues.
	 */
	private static void putIcon(ContentValues values, Drawable icon, final String key) {
		// Only an IconDrawable with a bitmap is stored. For any other drawable the key is not put
		// at all.
		if (icon != null && icon instanceof IconDrawable) {
			Bitmap image = ((IconDrawable) icon).getBitmap();
			if (image != null) {
				// This is only the initial buffer capacity, at 4 bytes per pixel: a 48x48 bitmap
				// gives 9216 bytes.
				int size = image.getWidth() * image.getHeight() * 4;
				ByteArrayOutputStream outStream = new ByteArrayOutputStream(size);
				try {
					image.compress(Bitmap.CompressFormat.PNG, 100, outStream);
					outStream.flush();
					outStream.close();
					values.put(key, outStream.toByteArray());
				} catch (IOException ex) {
					Log.w("Favorite", "Could not write icon");
				}
			}
		}
	}

	/**
	 * Purge Favorites which were collected by the GC.
	 */
	public static void purgeCollected() {
		// Cleared references are gathered first and removed in one call, so the list is not
		// changed while it is being iterated.
		List deads = new LinkedList();
		for (Iterator iter = instances.iterator(); iter.hasNext();) {
			WeakReference ref = (WeakReference) iter.next();
			if (null == ref.get())
				deads.add(ref);
		}
		instances.removeAll(deads);
	}

	/**
	 * Store the object in a ContentValues for persisting.
	 *
	 * @param values the values to store in
	 */
	@Override
	final void writeValues(ContentValues values) {
		super.writeValues(values);
		values.put("color", color);
		// Actions are stored by ordinal, so reordering ActionType changes the meaning of rows
		// already saved.
		values.put("action", action.ordinal());
		values.put("action2", action2.ordinal());
		values.put("title", title);
		values.put("title2", title2);
		// Intent and icon columns are written only for ACTION_START_APPLICATION. For other actions
		// those keys are absent.
		if (action == ActionType.ACTION_START_APPLICATION) {
			putIntent(values, intent, "intent");
			putIcon(values, icon, "icon");
		} //end of if
		if (action2 == ActionType.ACTION_START_APPLICATION) {
			putIntent(values, intent2, "intent2");
			putIcon(values, icon2, "icon2");
		} //end of if
	}
} //end of Class ActionFavorite
