package com.ls.util.imageloading;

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
 * The SkinLoader class is using image resources with the care for as sparing
 * heap usage as possible*/
public class SkinLoader {
	
	public static enum ResourceType {
		
		ASSET, PROTECTED, CUSTOM
	}

	/**The logging tag*/
	private static final String TAG = SkinLoader.class.getName();

	/**Default folder name for Locker skins*/
	protected static final String LOCKER_SKINS_DIR = "smartshift_skins";

	/**The typeface file name*/
	private static final String TYPEFACE_FILE_NAME = "typeface.ttf";

	/**The skin package name*/
	private String imagePackageName;

	/**The resource type*/
	private ResourceType resType;

	/**The application context*/
	private Context applicaitonContext;

	/**The typeface*/
	private Typeface typeface;

	/**The attributes*/
	private LoadableAttributes atts;

	/**The images container*/
	private Map<String,LoadableDrawable> loadedImages;

	/**The loadable stack*/
	private List<LoadableDrawable> loadingStack;

	/**The singleton instance*/
	private static volatile SkinLoader instance;

	/**The default package name*/
	private String defaultAssetPackageName;

	/**Initializes the skin loader singleton instance. Doesn't perform heavy operations.
	 * @param theContext a context
	 * @param theImagePackageName the package name for the images
	 * @param theResourceType the resource type
	 * @param theDefaultAssetPackageName the asset package used when the package isn't available*/
	public static SkinLoader initialize(Context theContext,String theImagePackageName,ResourceType theResourceType, String theDefaultAssetPackageName) {

		// The singleton is rebuilt whenever the package name or resource type changes, and the
		// rebuild discards every cached image.
		if(instance == null 
				|| !instance.getImagePackageName().contentEquals(theImagePackageName)
				|| instance.resType != theResourceType) {

			synchronized(SkinLoader.class) {

				if(instance == null 
						|| !(instance.getImagePackageName().contentEquals(theImagePackageName) )
						|| instance.resType != theResourceType) {

					///Assign
					instance = new SkinLoader(theContext.getApplicationContext(),theImagePackageName,theResourceType, theDefaultAssetPackageName);
				}
			}
		}
		return instance;
	}

	/**Returns the singleton instane*/
	public static SkinLoader instance() { return instance; }

	/**Constructor
	 * @param theContext a context
	 * @param theImagePackageName the package name*/
	public SkinLoader(Context theContext,String theImagePackageName,ResourceType theResourceType, String theDefaultAssetPackageName) {

		///Assign
		resType = theResourceType;

		// Holding the application context keeps the singleton from pinning a shorter-lived context
		// such as an Activity.
		applicaitonContext = theContext.getApplicationContext();

		imagePackageName = theImagePackageName;

		///Create images container
		loadedImages = new HashMap<String,LoadableDrawable>();

		///Create the loading stack
		loadingStack = new ArrayList<LoadableDrawable>(10);
		
		defaultAssetPackageName = theDefaultAssetPackageName;
	}

	/**Returns the images directory*/
	public String getPackageImagesDir() {
		
		String dir;

		switch (resType) {
		
		case ASSET:

			// An asset path relative to the assets root, e.g. "smartshift_skins/<package>".
			dir = LOCKER_SKINS_DIR+"/"+imagePackageName;
			
			break;

		default:
			
			String imagePackageDir = Environment.getExternalStorageDirectory()+"/"+LOCKER_SKINS_DIR+"/"+imagePackageName;

			// External storage must be mounted and the package folder must exist. Otherwise this
			// loader switches itself for good to ASSET with the default package, and the recursive
			// call ends in the ASSET branch.
			if(Environment.getExternalStorageState().contentEquals(Environment.MEDIA_MOUNTED)
					&& new File(imagePackageDir).exists()) {
				
				dir = Environment.getExternalStorageDirectory()+"/"+LOCKER_SKINS_DIR+"/"+imagePackageName;
			}
			else {
				
				///Fall back to the default asset package
				resType = ResourceType.ASSET;
				// This changes getImagePackageName(), so a later initialize() with the original
				// name builds a new instance.
				imagePackageName = defaultAssetPackageName;
				dir = getPackageImagesDir();
			}
			
			break;
		}

		return dir;
	}

	/**Returns the package installation directory*/
	public String getPackageInstalationDir() {
		
		String dir;
		
		switch (resType) {
		
		case ASSET:
			
			dir = LOCKER_SKINS_DIR+"/"+imagePackageName;
			
			break;

		default:
			
			// Only the mount state is checked here, not whether the folder exists. An unmounted
			// card gives the same fallback to the default asset package.
			if(Environment.getExternalStorageState().contentEquals(Environment.MEDIA_MOUNTED)) {
				
				dir = Environment.getExternalStorageDirectory()+"/"+LOCKER_SKINS_DIR+"/"+imagePackageName;
			}
			else {
				
				resType = ResourceType.ASSET;
				
				imagePackageName = defaultAssetPackageName;
				
				dir = getPackageInstalationDir();
			}
			
			break;
		}
		
		return dir;
	}

	/**Get the loadable image with this name*/
	public void loadImage(String theImageName,LoadableDrawable.OnImageLoadingCompleteListener theListener) {

		// This lock guards both loadedImages and loadingStack; the loader thread holds it only to
		// read and remove the head, not while it decodes.
		synchronized (loadingStack) {
			
			///Try to find loadable
			LoadableDrawable image = loadedImages.get(theImageName);

			///Add to sequence if necessary
			if(image == null || image.lostContent()) {

				///Create new image loadable
				image = new LoadableDrawable(theImageName,getPackageImagesDir(),resType);
				
				// Java evaluates the arguments left to right, so getPackageImagesDir() runs before
				// resType is read, and an ASSET fallback applies to this image. This entry
				// replaces one whose content was lost.
				loadedImages.put(theImageName, image);

				///Add the loadable to the stack
				addNewLoadableToStack(image);
			}
			
			///Add listenre
			image.addListener(theListener);
		}
	}

	/**Adds loadable to the stack*/
	private void addNewLoadableToStack(LoadableDrawable theImage) {

		loadingStack.add(theImage);
		// A thread starts only when the queue goes from empty to one entry. A running worker
		// drains anything added later.
		if(loadingStack.size() == 1) {

			beginLoading();
		}
	}

	/**Begin loading the images*/
	private void beginLoading() {

		new Thread() {

			@Override
			public void run() {

				doLoadImages();
			}
		}.start();
	}

	/**Iterates the loading stack and loads drawables*/
	protected void doLoadImages() {

		Context context = applicaitonContext;
		if(context != null) {

			//Iterate the queue
			boolean next = true;
			while(next) {
				
				// Decoding happens outside the lock, so loadImage callers don't wait for the
				// current image.
				LoadableDrawable image = null;
				synchronized (loadingStack) {
					
					if(!loadingStack.isEmpty()) {
						
						image = loadingStack.get(0);
					}
					else {
						
						next = false;
					}
				}
				if(image != null) {
					
					try {
						image.loadImage(context);
					}
					finally {
						// The entry is removed only after loading, so the queue never looks empty
						// while work is in progress. That prevents a second worker from starting.
						synchronized (loadingStack) {
							loadingStack.remove(0);
						}
					}
				}
			}
		}
		else {
			
			notifyContextLost();
		}
	}

	/**Logs that the context is lost*/
	private void notifyContextLost() {

		Log.e(TAG, "Context is lost");
	}

	/**Returns the resource type*/
	public ResourceType isOutsource() { return resType; }

	/**Return imagePackageName*/
	public String getImagePackageName() { return imagePackageName; }

	/**Returns the typeface*/
	public synchronized Typeface getTypeface() {

		///Create type face
		if(typeface == null) {
			
			Context context;
			
			// Resolving the directory first applies any fallback to ASSET before the switch.
			final String packageDir = getPackageImagesDir();
			
			switch (resType) {
			
			case ASSET:
				
				context = applicaitonContext;
				if(context != null) {
					
					try {
						
						// A missing or unreadable typeface leaves the field null, so the load is
						// tried again on the next call.
						typeface = Typeface.createFromAsset(context.getAssets(),packageDir+"/"+TYPEFACE_FILE_NAME);
					} 
					catch (Exception e) {
					}
				}
				else {
					
					notifyContextLost();
				}
				
				break;
				
			case CUSTOM:
			case PROTECTED:
				
				// The same "<dir>/typeface.ttf" layout as for assets, read from the file system.
				final File file = new File(packageDir, TYPEFACE_FILE_NAME);
				if(file.exists()) {
					
					typeface = Typeface.createFromFile(file);
				}
				
				break;
				
			default:
				
				break;
			}
		}

		return typeface;
	}

	/**Returns the attributes stores in the main preference set*/
	public synchronized Map<String,String> getAttributes() {

		// The attributes are loaded once, on first use, from the directory that is current at that
		// moment.
		validateAttributes();

		///Assign
		return atts.getAttributes();
	}

	/**Returns the attributes stores in the main preference set*/
	public synchronized Map<String,TextAttributes> getTextAttributes() {

		validateAttributes();

		///Assign
		return atts.getTextAttributes();
	}

	/**Checks if the attributes are valid, creates them if invalid*/
	private void validateAttributes() {

		if (atts == null) {

			Context context = applicaitonContext;
			if (context != null) {

				String resDir = getPackageImagesDir();
				atts = new LoadableAttributes(resType, resDir);
				atts.loadAttributes(context);
			}
			else {
				
				notifyContextLost();
			}
		}
	}

	//******************************************************************/
	//*************************** Util mehodds ************************/
	//******************************************************************/
	
	  /**Returns the attribute value or the default value if missing*/
	  public static final int getIntegerFromSet(String theAttributeName,Map<String,String> theAttributes,int defValue) {
	    
	    int rezult = defValue;
	    
	    String value = theAttributes.get(theAttributeName);
	    if(value != null) {
	      // Values starting with '#' are colors, e.g. "#FF0000" gives 0xFFFF0000. An empty value
	      // throws StringIndexOutOfBoundsException, and a non-numeric one throws
	      // NumberFormatException.
	      if(value.charAt(0) == '#') {
	        rezult = Color.parseColor(value);
	      }
	      else {
	        rezult = Integer.parseInt(value);
	      }
	    }
	    
	    return rezult;
	  }
	  
	  /**Returns the attribute value or the default value if missing*/
	  public static final float getFloatFromSet(String theAttributeName,Map<String,String> theAttributes,float defValue) {
	    
	    float rezult = defValue;
	    
	    String value = theAttributes.get(theAttributeName);
	    if(value != null) {
	      
	      rezult = Float.parseFloat(value);
	    }
	    
	    return rezult;
	  }
	  
	  /**Returns the attribute value or the default value if missing*/
	  public static final double getDoubleFromSet(String theAttributeName,Map<String,String> theAttributes,double defValue) {
	    
	    double rezult = defValue;
	    
	    String value = theAttributes.get(theAttributeName);
	    if(value != null) {
	      
	      rezult = Double.parseDouble(value);
	    }
	    
	    return rezult;
	  }
	  
	  /**Returns the attribute value or the default value if missing*/
	  public static final boolean getBooleanFromSet(String theAttributeName,Map<String,String> theAttributes,boolean defValue) {
	    
	    boolean rezult = defValue;
	    
	    String value = theAttributes.get(theAttributeName);
	    if(value != null) {
	      
	      // Any present value other than "true" (in any case) gives false, not defValue.
	      rezult = value.toLowerCase().contentEquals("true");
	    }
	    
	    return rezult;
	  }
}
