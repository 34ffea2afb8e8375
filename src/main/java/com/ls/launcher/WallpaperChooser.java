package com.ls.launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ls.locker.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the wallpaper that the lock screen shows behind its items, from the wallpapers that ship
 * with the app. The system opens it for "set wallpaper".
 */
public final class WallpaperChooser extends Activity {

	/**
	 * The thumbnails' and the wallpapers' resource ids, in the same order.
	 */
	final List thumbs = new ArrayList();

	final List imageIds = new ArrayList();

	Bitmap currentBitmap;

	ImageView imageView;

	private Gallery gallery;

	private View setButton;

	private WallpaperThumbnailTask loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findWallpapers();
		setContentView(R.layout.wallpaper_chooser);
		imageView = (ImageView) findViewById(R.id.wallpaper);
		setButton = findViewById(R.id.btn_set);
		setButton.setOnClickListener(new WallpaperSetListener(this));
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new WallpaperAdapter(this, this));
		gallery.setOnItemSelectedListener(new WallpaperSelectListener(this));
	}

	/**
	 * Each name of the wallpapers array gives a wallpaper drawable and its "_small" thumbnail.
	 */
	private void findWallpapers() {
		for (String name : getResources().getStringArray(R.array.wallpapers)) {
			int image = getResources().getIdentifier(name, "drawable", getPackageName());
			int thumb = getResources().getIdentifier(name + "_small", "drawable", getPackageName());
			if (image != 0 && thumb != 0) {
				imageIds.add(Integer.valueOf(image));
				thumbs.add(Integer.valueOf(thumb));
			}
		}
	}

	/**
	 * Decodes the chosen wallpaper for the preview, in the background; it can be set once shown.
	 */
	static void showWallpaper(WallpaperChooser chooser, int position) {
		if (chooser.loader != null) {
			chooser.loader.cancelDecode();
		}
		chooser.setButton.setEnabled(false);
		chooser.loader = new WallpaperThumbnailTask(chooser);
		chooser.loader.execute(new Integer[] { Integer.valueOf(position) });
	}

	void onWallpaperLoaded() {
		setButton.setEnabled(true);
	}

	/**
	 * Makes the chosen wallpaper the phone's wallpaper and closes.
	 */
	static void selectWallpaper(WallpaperChooser chooser) {
		int position = chooser.gallery.getSelectedItemPosition();
		try {
			WallpaperManager.getInstance(chooser).setResource(((Integer) chooser.imageIds.get(position)).intValue());
			chooser.setResult(RESULT_OK);
			chooser.finish();
		} catch (IOException e) {
			Log.e("WallpaperChooser", "Failed to set wallpaper", e);
		}
	}

	@Override
	protected void onDestroy() {
		if (loader != null) {
			loader.cancelDecode();
		}
		super.onDestroy();
	}
}
