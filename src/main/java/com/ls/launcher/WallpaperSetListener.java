package com.ls.launcher;

import android.view.View;

/**
 * The set button makes the previewed wallpaper the phone's wallpaper.
 */
final class WallpaperSetListener implements View.OnClickListener {

	final WallpaperChooser chooser;

	WallpaperSetListener(WallpaperChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public final void onClick(View view) {
		WallpaperChooser.selectWallpaper(chooser);
	}
}
