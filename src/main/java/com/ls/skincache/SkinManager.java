package com.ls.skincache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one skin's settings, typeface and images, keyed by skin name and source. One shared
 * instance is kept for the views to use.
 */
public class SkinManager {
	
	private static final String TAG = SkinManager.class.getName();
	
	private static volatile SkinManager instance;
	private Context appContext;
	private String skinName, defaultName;
	private SkinSource source;
	/**
	 * The name and source asked for, which obtain compares; resolveDir may switch skinName and
	 * source to the default asset skin.
	 */
	private final String requestedName;
	private final SkinSource requestedSource;
	private Typeface typeface;
	private AttributesLoader config;
	
	/**
	 * Images waiting for the drain thread. It is also the lock for queue and entries.
	 */
	private List queue;
	private Map entries;
	/**
	 * Construct loader with specified context.
	 * @param ctx
	 */
	public SkinManager(Context ctx, String skinName, SkinSource skinSource, String defaultName) {
		source = skinSource;
		appContext = ctx.getApplicationContext();
		this.skinName = skinName;
		requestedName = skinName;
		requestedSource = skinSource;
		entries = new HashMap();
		queue = new ArrayList(10);
		this.defaultName = defaultName;
	}
	
	/**
	 * A value starting with '#' goes through Color.parseColor, and any other goes through
	 * Integer.parseInt. For example, "#FF0000" gives opaque red and "12" gives 12. A missing key
	 * returns defaultValue. An empty value throws from charAt.
	 */
	public static final int parseColorOrInt (String key, Map from, int defaultValue) {
		String value = (String) from.get(key);
		if (value != null) {
			if (value.charAt(0) == '#')
				defaultValue = Color.parseColor(value);
			else defaultValue = Integer.parseInt(value);
		}
		return defaultValue;
	}

	public static SkinManager getInstance () {
		return instance;
	}
	
	/**
	 * Obtains an instance of SkinManager with a given skin name and source. If skin name or 
	 * source differs from the previous request, the new instance will be returned.
	 * @param skinName
	 * @param source
	 * @return
	 */
	public static SkinManager obtain (Context context, String skinName, SkinSource source, String defaultSkinName) {
		
		// Replaces the shared instance when the skin name or source changes. The check runs again
		// under the class lock so that two callers racing here build one instance.
		if (instance == null || 
				!instance.requestedName.contentEquals(skinName) || 
				instance.requestedSource != source) {
				
			synchronized (SkinManager.class) {
				if (instance == null || 
						!instance.requestedName.contentEquals(skinName) || 
						instance.requestedSource != source) {
					instance = new SkinManager(context.getApplicationContext(), skinName, source, defaultSkinName);
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * The match ignores case. Any present value other than "true" gives false, not defaultValue.
	 */
	public static final boolean parseBoolean (String key, Map from, boolean defaultValue) {
		String value = (String) from.get(key);
		if (value != null) {
			return value.toLowerCase().contentEquals("true");
		} else return defaultValue;
	}

	/**
	 * If external storage is not mounted or the skin folder is missing, this switches to the
	 * default asset skin for good. The fall-through then returns the asset path, and later calls
	 * use that path too.
	 */
	private String resolveDir() {
		
		while (true) {
			switch (source) {
			case CUSTOM:
			case PROTECTED:
				String dir = Environment.getExternalStorageDirectory() + "/smartshift_skins/" + skinName;
				if (Environment.getExternalStorageState().contentEquals(Environment.MEDIA_MOUNTED) && new File(dir).exists()) {
					return Environment.getExternalStorageDirectory() + "/smartshift_skins/" + skinName;
				} else {
					source = SkinSource.ASSET;
					skinName = defaultName;
				}
			default:
			case ASSET:
				return "smartshift_skins/" + skinName;
			}
		}
	}
	
	private static void logContextLost() {
		Log.e(TAG, "Context is lost");
		return;
	}

	private void ensureConfig() {
		if (config == null) {
			Context ctx = appContext;
			if (ctx == null) {
				logContextLost();
				return;
			}
			String dir = resolveDir();
			config = new AttributesLoader(source, dir);
			config.loadFromAssets(ctx);
		}
	}
	
	/**
	 * Only a new or reclaimed entry is queued. A thread starts only when the queue goes from empty
	 * to one. An already running drain picks up the rest.
	 */
	public final void loadImage (String name, DrawableLoadCallback callback) {
		
		synchronized (queue) {
			DrawableCache d = (DrawableCache) entries.get(name);
			if (d == null || d.isReclaimed()) {
				d = new DrawableCache(name, resolveDir(), source);
				entries.put(name, d);
				queue.add(d);
				if (queue.size() == 1) {
					new DrainThread(this).start();
				}
			}
			
			d.requestDrawable(callback);
		}
	}
	
	/**
	 * Unlike resolveDir, this falls back only when storage is unmounted. It does not check that
	 * the folder exists.
	 */
	public final String getDir () {
		
		while (true) {
			switch (source) {
			case CUSTOM:
			case PROTECTED:
				if (Environment.getExternalStorageState().contentEquals(Environment.MEDIA_MOUNTED)) {
					return Environment.getExternalStorageDirectory() + "/smartshift_skins/" + skinName;
				} else {
					source = SkinSource.ASSET;
					skinName = defaultName;
				}
			default:
			case ASSET:
				return "smartshift_skins/" + skinName;
			}
		}
	}
	
	/**
	 * The head stays in the queue while it loads. This keeps the size above zero, so loadImage
	 * cannot start a second drainer while one is still working. The load runs outside the lock,
	 * so loadImage does not wait for it, and the head leaves the queue even when the load throws.
	 */
	protected final void drainQueue() {
		Context ctx = appContext;
		if (ctx != null) {
			DrawableCache d;
			while (true) {
				synchronized (queue) {
					if (!queue.isEmpty()) {
						d = (DrawableCache) queue.get(0);
					}
					else return;
				}
				try {
					d.load(ctx);
				} finally {
					synchronized (queue) {
						queue.remove(0);
					}
				}
			}
		} else {
			logContextLost();
		}
	}
	
	public final String getSkinName() {
		return skinName;
	}
	
	/**
	 * Built once and cached. If the file is missing or creation fails, this returns null and tries
	 * again on the next call.
	 */
	public final synchronized Typeface getTypeface () {
		if (typeface == null) {
			switch (source) {
			case ASSET:
				Context ctx = appContext;
				if (ctx == null) {
					logContextLost();
					return typeface;
				}
				try {
					typeface = Typeface.createFromAsset(ctx.getAssets(), resolveDir() + "/typeface.ttf");
				} catch (Exception e) {}
				break;
			case CUSTOM:
			case PROTECTED:
				File typefFile = new File(resolveDir(), "typeface.ttf");
				if (typefFile.exists()) {
					typeface = Typeface.createFromFile(typefFile);
				}
				break;
			default:
				break;
			}
		}
		return typeface;
	}
	
	/**
	 * The config is read once, from the folder resolved on the first call.
	 */
	public final synchronized Map getEntries () {
		ensureConfig();
		return config.getRootAttributes();
	}
	
	public final synchronized Map getOverrides () {
		ensureConfig();
		return config.getStyles();
	}
}
