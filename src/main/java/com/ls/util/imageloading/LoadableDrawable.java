package com.ls.util.imageloading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

/**
 * The LoadableDrawable class is describing one loadable image
 * from the resources */
public class LoadableDrawable {

	/**The static tag string*/
	private static final String TAG = LoadableDrawable.class.getName();

	/**Type value to provide image density*/
	private static final TypedValue TYPED_VALUE = new TypedValue();
	static { TYPED_VALUE.density = LoadableDrawable.IMAGES_DENSITY; }

	/** On load complete listener */
	public static abstract class OnImageLoadingCompleteListener {
		
		public abstract void onLoadingComplete(String theImageName,Drawable theDrawable);
	}
	/**
	 * A compile-time constant, so the static block above already sees 240 even though this
	 * declaration comes later in the file.
	 */
	private static final int IMAGES_DENSITY = 240;

	/**The resource type - outsource or from the assets*/
	private SkinLoader.ResourceType resType;

	/**The image name*/
	private String imageName;

	/**The path to the image*/
	private String imagePath;

	/**The listeners*/
	private List<OnImageLoadingCompleteListener> listeners;

	/**The image content*/
	private SoftReference<Drawable> content;

	/**The content handler*/
	private Handler handler;

	/**Constructor
	 * @param theImageName
	 * @param theImagePath
	 * @param theType the resource type*/
	protected LoadableDrawable(String theImageName,String theImagePath,SkinLoader.ResourceType theType) {

		//Initialize members
		resType = theType;

		// Handler() binds to the looper of the constructing thread, so that thread must have a
		// Looper, and queued listeners are called back on it.
		handler = new Handler();

		imageName = theImageName;
		imagePath = theImagePath;

		listeners = new LinkedList<OnImageLoadingCompleteListener>();
	}

	/**Load the image from the specified context. Heavy operation*/
	public void loadImage(Context theContext) {

		// The file or asset path is "<dir>/<name>", e.g. "smartshift_skins/pkg/dialer.png" for an
		// asset.
		setContent(loadDrawableFromResource(imagePath+"/"+imageName, theContext));
	}

	/**Load drawable from an asset or a file resource*/
	private Drawable loadDrawableFromResource(String thePath,Context theContext) {

		InputStream	is = null;
		Drawable result = null;
		try {

			///Choose input stream type
			switch (resType) {

			case ASSET:

				is = theContext.getAssets().open(thePath);
			break;

			case CUSTOM:

				File image = new File(thePath);
				if(image.exists()) {
					is = new FileInputStream(image);
				}
			break;

			// PROTECTED falls through to default and is read from a plain file, the same as
			// CUSTOM.
			case PROTECTED:

			default:

				image = new File(thePath);
				if(image.exists()) {
					is = new FileInputStream(image);
				}
			break;
			}
			// A missing file leaves the stream null, so the result stays null and no exception is
			// raised.
			if(is != null) {
				result = createFromResourceStream(theContext.getResources(), TYPED_VALUE, is,imageName);
			}

		} catch (FileNotFoundException e) {

		} catch (IOException e) {

			e.printStackTrace();
		} catch(OutOfMemoryError error) {

			// An out-of-memory error during decoding is swallowed, and the image ends up stored as
			// a null drawable.
			error.printStackTrace();
		} finally {

			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {

				}
			}
		}
		///Return result
		return result;
	}

	public static Drawable createFromResourceStream(Resources res, TypedValue value,
			InputStream is, String srcName) {
		
		Drawable d = null;

		if (is != null) {
			
			Rect pad = new Rect();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inScreenDensity = res.getDisplayMetrics().densityDpi;
			// The source density comes from value.density (240) and the target from the device, so
			// the bitmap is scaled; e.g. a 90 px wide image on a 160 dpi screen decodes to 60 px.
			Bitmap bm = BitmapFactory.decodeResourceStream(res, value, is, pad, opts);
			if (bm != null) {
				
				byte[] np = bm.getNinePatchChunk();
				// Only a valid nine-patch chunk makes a NinePatchDrawable; otherwise the padding
				// is dropped and a plain BitmapDrawable is built.
				if (np == null || !NinePatch.isNinePatchChunk(np)) {
					
					np = null;
					pad = null;
				}
				d = drawableFromBitmap(res, bm, np, pad, srcName);
			}
		}
		return d;
	}

	public static Bitmap decodeResourceStream(Resources res, TypedValue value,
			InputStream is, Rect pad, BitmapFactory.Options opts) {
		
		if (opts == null) {
			
			opts = new BitmapFactory.Options();
		}

		// A density already set by the caller wins. DENSITY_DEFAULT maps to 160, and DENSITY_NONE
		// leaves 0, which means no scaling.
		if (opts.inDensity == 0 && value != null) {
			
			final int density = value.density;
			if (density == TypedValue.DENSITY_DEFAULT) {
				
				opts.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			} 
			else if (density != TypedValue.DENSITY_NONE) {
				
				opts.inDensity = density;
			}
		}

		if (opts.inTargetDensity == 0 && res != null) {
			
			opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
		}

		return BitmapFactory.decodeStream(is, pad, opts);
	}

	private static Drawable drawableFromBitmap(Resources res, Bitmap bm, byte[] np,
	            Rect pad, String srcName) {
		
		if (np != null) {
			
			return new NinePatchDrawable(res, bm, np, pad, srcName);
		}

		return new BitmapDrawable(res, bm);
	}

	/**Returns a copy of the loaded content or null if it isn't available*/
	public Drawable getContent() {

		///Clone
		if(content != null) {
			Drawable contentImage = content.get();
			if(contentImage != null) {
				return cloneDrawable(contentImage);
			}
		}

		///Return null
		return null;
	}

	/**Clones drawable*/
	protected static Drawable cloneDrawable(Drawable theDrawable) {

		// Each caller gets its own mutated copy, so changes to bounds, alpha or filters don't leak
		// into other users of the same image.
		return theDrawable.getConstantState().newDrawable().mutate();
	}

	/**Stores the content and notifies the waiting listeners*/
	protected synchronized void setContent(Drawable theContent) {

		///Assign
		content = new SoftReference<Drawable>(theContent);

		///Notify listeneres
		if(theContent != null) {
			// Every waiting listener gets a separate clone, posted to the handler thread. If the
			// load failed, the listeners are dropped with no callback.
			for(OnImageLoadingCompleteListener listener:listeners) {
				postListenerMesasgeOnUi(listener, imageName, cloneDrawable(theContent));
			}
		}

		///Clean up
		listeners.clear();
	}

	/**Notifies the listener at once if the content is loaded, otherwise keeps it until loading completes*/
	public synchronized void addListener(OnImageLoadingCompleteListener theListener) {

		///Add listener
		Drawable content = getContent();
		// Null also covers a loaded image whose soft reference was cleared. In that case the
		// listener waits for the next load.
		if(content == null) {
			listeners.add(theListener);
		}
		else {
			// An image that is already loaded is reported synchronously on the caller's thread,
			// not posted.
			theListener.onLoadingComplete(imageName,content);
		}
	}

	private void postListenerMesasgeOnUi(final OnImageLoadingCompleteListener theListener,final String theImageName,final Drawable theResult) {

		handler.post(new Runnable() {

			@Override
			public void run() {

				theListener.onLoadingComplete(theImageName,theResult);
			}
		});
	}

	/**Signals that the content is lost*/
	protected synchronized boolean lostContent() {

		// False before any load finishes, so a pending image is not queued twice. True after a
		// failed load or after the GC cleared the content, so loadImage will queue it again.
		return content != null && content.get() == null;
	}

	public String getImageName() {

		return imageName;
	}
}
