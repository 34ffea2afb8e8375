/*
 * Loads one skin image on request and shares it with many callers. The load method decodes the
 * file into a bitmap or nine-patch drawable. It keeps the result through a soft reference and
 * posts a private copy of it to each queued callback through a Handler. requestDrawable answers at
 * once from that reference when it still holds the drawable, and otherwise queues the callback for
 * the next load. Both methods synchronize on the instance, so a callback cannot slip in between
 * caching the result and clearing the queue.
 */
package com.ls.skincache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DrawableCache{

    private static final String TAG = DrawableCache.class.getName();

    private SkinSource source;

    /**
     * One shared value that declares every loaded image to be high density, whatever its source.
     */
    private static final TypedValue densityOverride = new TypedValue();

    // Loaded images are always treated as high density resources
    static {
        densityOverride.density = DisplayMetrics.DENSITY_HIGH;
    }

    private Handler handler;

    private String key;
    private String directory;

    private SoftReference cachedDrawable;

    private List pendingCallbacks;

    /**
     * 
     * Ctor
     * 
     * @param key
     *            The drawable name
     * @param directory
     *            The directory name
     * @param source
     *            THe source
     */
    protected DrawableCache(final String key, final String directory, final SkinSource source) {

        this.source = source;
        // The Handler binds to the Looper of the constructing thread, so construction needs a
        // thread that has one, and the posted callbacks run there.
        this.handler = new Handler();
        this.key = key;
        this.directory = directory;
        pendingCallbacks = new LinkedList();
    }
    
    /**
     * Each caller gets its own instance, so changes such as alpha or a color filter stay local to
     * it. A bitmap is redrawn into a new ARGB_8888 bitmap of the same intrinsic size. Other
     * drawables are rebuilt from their constant state and mutated to detach that state.
     */
    private static Drawable copyDrawable(final Drawable drawable){
    	Drawable newDrawable = null;
    	if(drawable instanceof BitmapDrawable){
    			BitmapDrawable bo = (BitmapDrawable)drawable;
    			Bitmap newBitmap = Bitmap.createBitmap(bo.getIntrinsicWidth(), bo.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
    			Canvas c = new Canvas(newBitmap);
    			c.drawBitmap(bo.getBitmap(), 0, 0, new Paint());
    			bo.draw(c);
    			BitmapDrawable newD = new BitmapDrawable(newBitmap);
    			// Keeps the copy at the source bitmap's density so it draws at the same size as
    			// the original.
    			newD.setTargetDensity(bo.getBitmap().getDensity());
    			newDrawable = newD;
    		} else if(drawable instanceof NinePatchDrawable){
    			newDrawable = ((NinePatchDrawable) drawable).getConstantState().newDrawable().mutate();
    		}else{
    			newDrawable = drawable.getConstantState().newDrawable().mutate();
    		}
    	return newDrawable;
    }

    /**
     * Loads a cached image
     * 
     * @param filename
     *            The filename to load
     * 
     */
    private Drawable decodeDrawable(final String filename,
            final Context context) {
        Drawable drawable = null;
        InputStream is = null;

        // A missing file gives null without a stack trace. An IO error or an OutOfMemoryError
        // during decoding is printed and also gives null.
        try {


            // ASSET opens the path from the app assets. Every other source reads it from the file
            // system, and a file that does not exist leaves the stream null.
            switch (source) {
            case ASSET:
                is = context.getAssets().open(filename);
                break;
            default:
            {
            	final File file = new File(filename);
            	is = null;
            	if(file.exists()){
            		is = new FileInputStream(file);
            	}
            }
            break;
            case CUSTOM:
		        {
		        	final File file = new File(filename);
		        	is = null;
		        	if(file.exists()){
		        		is = new FileInputStream(file);
		        	}
		        }
				break;
            }

            if (is != null) {

                final Resources res = context.getResources();
                final TypedValue value = densityOverride;
                final String name = key;

                Bitmap bitmap = null;
                if (is == null) {
                    return null;
                }
                Rect padding = new Rect();
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // With inDensity set to 240 from the override and inTargetDensity set to the
                // device dpi, BitmapFactory scales while decoding. On a 160 dpi screen a 240 px
                // wide image decodes to 160 px.
                decodeOptions.inScreenDensity = res.getDisplayMetrics().densityDpi;

                // Use the density override as the source density of the bitmap
                if (decodeOptions.inDensity == 0 && value != null) {
                    final int density = value.density;
                    if (density == TypedValue.DENSITY_DEFAULT) {
                        decodeOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                    } else if (density != TypedValue.DENSITY_NONE) {
                        decodeOptions.inDensity = density;
                    }
                }
                if (decodeOptions.inTargetDensity == 0 && res != null) {
                    decodeOptions.inTargetDensity = res.getDisplayMetrics().densityDpi;
                }

                bitmap = BitmapFactory.decodeStream(is, padding, decodeOptions);

                if (bitmap != null) {
                    byte[] np = bitmap.getNinePatchChunk();
                    // Only a chunk that NinePatch accepts counts; otherwise the image becomes a
                    // plain BitmapDrawable, and the padding decoded from the stream is dropped.
                    if (!(np != null && NinePatch.isNinePatchChunk(np))) {
                        np = null;
                        padding = null;
                    }

                    // If the bitmap carries a nine-patch chunk, create a
                    // nine-patch drawable.
                    if (np != null) {

                        drawable = new NinePatchDrawable(res, bitmap, np, padding, name);

                    } else {
                        drawable = new BitmapDrawable(res, bitmap);
                    }
                }
            } else {
                drawable = null;
            }
        }catch(FileNotFoundException e){
        	
        } catch (IOException e) {
           e.printStackTrace();
        } catch (OutOfMemoryError e){
        	e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return drawable;
    }

    

    private synchronized void notifyCallbacks(final Drawable drawable){
    
        // The result is stored even when it is null. A failed load then makes isReclaimed report
        // true and sends later requests to the queue.
        cachedDrawable = new SoftReference(drawable);
        if(drawable != null){
        	for (Iterator it = pendingCallbacks.iterator(); it.hasNext();) {
				final DrawableLoadCallback callback = (DrawableLoadCallback) it.next();
				final String key = this.key;
				final Drawable d = copyDrawable(drawable);
				// Each queued callback gets its own copy, delivered later on the Handler's thread
				// rather than the loading thread.
				final DrawableCallbackRunnable drawableCallbackRunnable = new DrawableCallbackRunnable(this, callback, key, d);
				this.handler.post(drawableCallbackRunnable);
			}
        }
        // The queue is cleared even when decoding failed. In that case the queued callbacks are
        // dropped without being called and need a new request.
        pendingCallbacks.clear();
    }

    /**
     * Loads the source for the drawable
     * 
     * @param context
     *            The device context
     */
    public final void load(final Context context) {
        // The directory and the key join into the asset path or file path that decodeDrawable
        // opens.
        String filename = this.directory + "/" + key;
        Drawable drawable = decodeDrawable(filename, context);
        // Decoding runs outside the lock, and only the handover in notifyCallbacks holds it, so
        // requests wait only for that step.
        notifyCallbacks(drawable);
    }

    /**
     * Requests a drawable from the cache. If the drawable is cached, the
     * callback is invoked immediately on the calling thread with a copy;
     * otherwise it is queued and notified once the drawable is loaded.
     * 
     * @param callback
     *            The callback to be invoked when the resources is loaded,
     *            passes the name and the drawable
     * 
     */
    public final synchronized void requestDrawable(final DrawableLoadCallback callback) {
    	Drawable d = null;
    	if(cachedDrawable != null){
    		Drawable drawable = (Drawable) this.cachedDrawable.get();
    		if(drawable != null){
    			d = copyDrawable(drawable);
    		}
    	}
        // A callback is queued when nothing is cached or the soft reference was cleared; it is
        // served by the next call to load.
        if (d == null) {
            this.pendingCallbacks.add(callback);
        } else {
        	// A cached hit runs the callback on the calling thread before this method returns,
        	// unlike the posted delivery after a load.
        	callback.onDrawableLoaded(key, d);  
        }
    }

    

    /**
     * 
     * Informs the caller whether the drawable content as been cleared due to
     * low memory conditions
     * 
     * @return <code>true</code> if the contents are no longer available
     */
    protected final synchronized boolean isReclaimed() {
        // This is false before any load, because the reference is still unset. It is true once the
        // reference exists but yields null.
        return cachedDrawable != null && cachedDrawable.get() == null;
    }

}
