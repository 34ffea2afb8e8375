/*
 * Each selection in the strip starts decoding that wallpaper's preview, and
 * WallpaperChooser.showWallpaper first cancels any decode still running.
 */
package com.ls.launcher;

import android.view.View;
import android.widget.AdapterView;

/**
 * The wallpaper picked in the strip shows as the preview.
 */
final class WallpaperSelectListener implements AdapterView.OnItemSelectedListener {

	final WallpaperChooser chooser;

	WallpaperSelectListener(WallpaperChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		WallpaperChooser.showWallpaper(chooser, position);
	}

	/**
	 * Clearing the selection leaves the last preview and the set button as they were.
	 */
	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
