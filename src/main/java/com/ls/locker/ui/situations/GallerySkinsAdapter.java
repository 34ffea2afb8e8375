/*
 * Supplies a Gallery with one preview image per skin, loaded through a SkinLoader kept at the same
 * index as its SkinVO. setSkins rebuilds both lists together, and getView reuses or creates a
 * fixed-width ImageView and starts a load for its position. A view can be reused before its load
 * finishes, so loadingQueque records the latest position asked of each view, and a finished load
 * is shown only if it still matches.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ls.locker.database.skins.SkinVO;
import com.ls.util.imageloading.LoadableDrawable;
import com.ls.util.imageloading.SkinLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GallerySkinsAdapter extends BaseAdapter {
	
	private static final String TAG = GallerySkinsAdapter.class.getName();

	/**
	 * 100 density-independent pixels are converted to physical pixels with the system display
	 * density, once when the class loads; for example, density 1.5 gives 150 px.
	 */
	private static final int IMAGE_WIDTH = (int) (100 * Resources.getSystem().getDisplayMetrics().density);

	private Context context;
	
	private List<SkinVO> skins;
	private List<SkinLoader> loaders;
	
	private Map<ImageView, Integer> loadingQueque;
	
	public GallerySkinsAdapter(final Context theContext) {
		this.context = theContext;
		this.skins = new ArrayList<SkinVO>();
		loaders = new ArrayList<SkinLoader>();
		loadingQueque = new HashMap<ImageView, Integer>();
	}

	@Override
	public int getCount() {
		return this.skins.size();
	}

	@Override
	public SkinVO getItem(final int position) {
		return this.skins.get(position);
	}
	
	public SkinLoader getLoader(final int thePosition) {
		return this.loaders.get(thePosition);
	}
	
	/**
	 * Both lists are cleared before refilling, so skins and loaders keep the same length and index
	 * alignment; no change notification is sent here.
	 */
	public void setSkins(final List<SkinVO> theSkins) {
		this.skins.clear();
		loaders.clear();
		for (SkinVO skin: theSkins) {
			skins.add(skin);
			loaders.add(new SkinLoader(context, skin.getName(), skin.getResourceType(), "White Frost"));
		}
	}
	
	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View theConvertView, final ViewGroup parent) {
		ImageView image;
	    if (theConvertView == null) { 
	        image = new ImageView(this.context);
	        image.setLayoutParams(new Gallery.LayoutParams(IMAGE_WIDTH, Gallery.LayoutParams.MATCH_PARENT));
	        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
	    } else {
	    	image = (ImageView) theConvertView;
	    }
		startLoading(image, position);
	    return image;
	}

	/**
	 * Runs while holding the adapter's lock, so calls for different views update loadingQueque one
	 * at a time.
	 */
	private synchronized void startLoading(final ImageView theTargetView, final int theSkinPosition) {
		final SkinLoader loader = this.loaders.get(theSkinPosition);
		// This replaces any earlier position recorded for the view, so the earlier load is ignored
		// when it completes.
		loadingQueque.put(theTargetView, theSkinPosition);
		loader.loadImage("skin_preview.png", new LoadableDrawable.OnImageLoadingCompleteListener() {
			
			@Override
			public void onLoadingComplete(final String theImageName, final Drawable theImage) {
				resolveLoadingComplete(theTargetView, theSkinPosition, theImage);
			}
		});
	}

	// Only applies the image if the view was not recycled for another skin meanwhile
	private void resolveLoadingComplete(final ImageView theTargetView, final int theSkinPosition, final Drawable theImage) {
		// Example: a view asked for position 2 is reused for position 5, so the map now holds 5;
		// when the position 2 preview arrives the check fails and it is dropped. The entry is
		// present, because startLoading put it before starting the load.
		if (loadingQueque.get(theTargetView).intValue() == theSkinPosition) {
			theTargetView.setImageDrawable(theImage);
		}
	}

}
