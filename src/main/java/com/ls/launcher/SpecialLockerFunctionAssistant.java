/*
 * Maps each LockerAction to an icon file name, a label and an unlock listener, and wires them onto
 * locker views. applyLockerInfo and applyDesireLockerInfo read a LockerInfo or DesireLockerInfo
 * and pass each action to setHandleImageDrawable. That method uses the item's own drawable for
 * application shortcuts and otherwise loads a skin image by name asynchronously. The same methods
 * then attach the listener from getOnUnlockListener and set the label from getUnlockText. The
 * brightness and ringer listeners advance a three-state cycle on each unlock, reload the matching
 * icon into LockerStorage, and return the slider to its initial state so the locker stays open.
 */
package com.ls.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;

import com.ls.desirelocker.DesireLocker;
import com.ls.locker.R;
import com.ls.lockerwidget.DoubleLockerView;
import com.ls.lockerwidget.IUnlocker;
import com.ls.lockerwidget.LockerStorage;
import com.ls.lockerwidget.LockerView;
import com.ls.util.imageloading.LoadableDrawable;
import com.ls.util.imageloading.SkinLoader;

public class SpecialLockerFunctionAssistant {
	
	/**
	 * Declaration order is significant: getActionNamesArray lists labels by ordinal and
	 * valueAtPosition indexes values() by the same position. Inserting or reordering constants
	 * therefore changes which action a given position maps to.
	 */
	public enum LockerAction {
		
		ACTION_UNLOCK(R.string.unlock),
		ACTION_START_CAMERA(R.string.camera),
		ACTION_SET_BRIGHTNESS(R.string.brightness),
		ACTION_SET_VOLUME_PROFILE(R.string.volume),
		ACTION_START_APPLICATION(R.string.icon_shortcut),
		ACTION_START_SEARCH(R.string.search),
		ACTION_START_EMAIL(R.string.email),
		ACTION_SEND_SMS(R.string.sms),
		ACTION_START_DIALER(R.string.dial);
		
		private int stringRepresentationId;
		
		private LockerAction(int theStringRepresentation)
		{
			this.stringRepresentationId = theStringRepresentation;
		}
		
		public int getStringRepresentationId()
		{
			return this.stringRepresentationId;
		}
		
	
		/**
		 * Builds one localized label per constant in ordinal order, so index 0 holds the unlock
		 * label and index 8 the dial label.
		 */
		public static String[] getActionNamesArray(Context theContext)
		{
			LockerAction[] actions = values();
			String[] result = new String[actions.length];
			for(int counter = 0; counter < actions.length; counter++)
				result[counter] = theContext.getString(actions[counter].getStringRepresentationId());
				
			return result;
		}
		
		/**
		 * Valid positions are 0 to 8 for the nine constants; any other value throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static LockerAction valueAtPosition(int thePosition)
		{
			return values()[thePosition];
		}
		
	}
	
	/**
	 * Three steps cycled by changeBrightness: quarter, half, and automatic mode.
	 */
	private enum Brightness {
		QUART, HALF, AUTO
	};
	
	/**
	 * Advances one step from the detected state, QUART to HALF to AUTO and back to QUART.
	 */
	protected static final void changeBrightness(final Activity theActivity, final SkinLoader theLoader, IUnlocker theUnlocker)
	{
		Brightness currentBrightness = getCurrentBrightness(theActivity);
		
		switch (currentBrightness) {
		case QUART:
			applyBrightness(theActivity, theLoader, Brightness.HALF);
			break;
		case HALF:
			applyBrightness(theActivity, theLoader, Brightness.AUTO);
			break;
		case AUTO:
			applyBrightness(theActivity, theLoader, Brightness.QUART);
			break;
		}

	}
	
	/**
	 * Applies the level first, then loads its icon asynchronously; LockerStorage is updated only
	 * when loading completes.
	 */
	private static final void applyBrightness(final Activity theActivity, final SkinLoader theLoader, Brightness theBrightness)
	{
		switch (theBrightness) {
		case QUART:
			applyBrightness(theActivity, 0.25f, false);
			break;
		case HALF:
			applyBrightness(theActivity, 0.5f, false);
			break;
		case AUTO:
			applyBrightness(theActivity, 0.8f, true);
			break;
		}

		theLoader.loadImage(getIconNameForBrightnessLevel(theActivity, theBrightness), new LoadableDrawable.OnImageLoadingCompleteListener() {
			
			@Override
			public void onLoadingComplete(String theImageName, Drawable theImage) {
				LockerStorage.setIconForAction(theImage, LockerAction.ACTION_SET_BRIGHTNESS);
			}
		});
	}
	
	/**
	 * Writes the system brightness mode, then the system brightness scaled to 0–255 with
	 * truncation: 0.25 gives 63, 0.5 gives 127 and 0.8 gives 204. It also sets the window's own
	 * brightness so the current screen changes at once. Writing system settings needs the
	 * WRITE_SETTINGS permission.
	 */
	private static final void applyBrightness(Activity theActivity, float theValue, boolean isAuto)
	{
    	// The AUTO step still writes the 0.8 manual level below, so the stored value is ready if
    	// the mode later returns to manual.
    	Settings.System.putInt(theActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, isAuto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(theActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) (255 * theValue));
    	WindowManager.LayoutParams layoutParams = theActivity.getWindow().getAttributes();
		layoutParams.screenBrightness = (theValue);
		theActivity.getWindow().setAttributes(layoutParams);
	}
	
	/**
	 * Automatic system mode reports AUTO. If the mode setting is missing, the exception is printed
	 * and detection falls through to the window value.
	 */
	private static Brightness getCurrentBrightness(Activity theActivity)
	{
		Brightness result;
		try {
			if (Settings.System.getInt(theActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
				return Brightness.AUTO;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		
		WindowManager.LayoutParams layoutParams = theActivity.getWindow().getAttributes();
		// A window left at its default negative brightness reads as QUART, so the first toggle
		// goes to HALF. A manual 0.4 reads as HALF, and a manual 0.8 reads as AUTO, so the next
		// toggle then goes to QUART.
		result = layoutParams.screenBrightness <= 0.25f ? Brightness.QUART : (layoutParams.screenBrightness <= 0.5f ? Brightness.HALF : Brightness.AUTO);
		
		return result;
	}

	/**
	 * The default branch covers AUTO.
	 */
	private static String getIconNameForBrightnessLevel(Context theContext, Brightness theLevel)
	{
		String result;
		switch (theLevel) {
		case QUART:
			result = "brg_q.png";
			break;
		case HALF:
			result = "brg_h.png";
			break;
		default:
			result = "brg_a.png";
		}
		return result;
	}
	
	/**
	 * Icon for the ringer mode as it is at call time; any mode other than silent or vibrate falls
	 * back to the sound-on image.
	 */
	private static String getIconNameForCurrentRingerMode(Context theContext)
	{
		String lResult;
		AudioManager am = (AudioManager)theContext.getSystemService(Context.AUDIO_SERVICE);
		switch (am.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			lResult = "sound_off.png";
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			lResult = "sound_vibrate.png";
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			lResult = "sound_on.png";
			break;
		default:
			lResult = "sound_on.png";
			break;
		}
		
		return lResult;
	}
	
	/**
	 * Cycles SILENT to VIBRATE to NORMAL and back to SILENT. The icon name is computed after the
	 * change, so the loaded image shows the new mode. An unrecognized mode is left unchanged, but
	 * its icon is still reloaded.
	 */
	protected static void switchRingerMode(final Context theContext, final SkinLoader theLoader, IUnlocker theUnlocker) {
		AudioManager am = (AudioManager)theContext.getSystemService(Context.AUDIO_SERVICE);
		switch (am.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			break;
		}
		
        theLoader.loadImage(getIconNameForCurrentRingerMode(theContext), new LoadableDrawable.OnImageLoadingCompleteListener() {
			
			@Override
			public void onLoadingComplete(String theImageName, Drawable theImage) {
				LockerStorage.setIconForAction(theImage, LockerAction.ACTION_SET_VOLUME_PROFILE);
			}
		});
    }
	
	/**
	 * Brightness and volume names reflect the current device state at call time.
	 * ACTION_START_APPLICATION yields null, because setHandleImageDrawable uses the item's own
	 * drawable for that action.
	 */
	public static final String getIconNameForFunction(Activity theActivity,LockerAction theFunctionId)
	{
		String result;
		switch(theFunctionId)
		{
			case ACTION_UNLOCK:
				result = "unlocker.png";
				break;
			case ACTION_START_CAMERA:
				result = "camera.png";
				break;
			case ACTION_SET_BRIGHTNESS:
				result = getIconNameForBrightnessLevel(theActivity, getCurrentBrightness(theActivity));
				break;
			case ACTION_SET_VOLUME_PROFILE:
				result = getIconNameForCurrentRingerMode(theActivity);
				break;
			case ACTION_START_SEARCH:
				result = "search_unlock.png";
				break;
			case ACTION_START_EMAIL:
				result = "email.png";
				break;
			case ACTION_SEND_SMS:
				result = "message.png";
				break;
			case ACTION_START_DIALER:
				result = "dialer.png";
				break;
			default:
				result = null;
		}
		
		return result;
	}
	
	/**
	 * Application shortcuts show the caller's text, which may be null; every other action shows
	 * its enum label.
	 */
	public static final String getUnlockText(Context theContext, LockerAction theFunctionId, String theApplicationText)
	{
		String lResult;
		
 		switch(theFunctionId)
		{
			case ACTION_START_APPLICATION:
				lResult = theApplicationText;
				break;
			default:
				lResult = theContext.getString(theFunctionId.getStringRepresentationId());
		}
		
		return lResult;
	}
	
 	/**
 	 * Returns a new listener per call. The camera, email, SMS and dialer listeners only start an
 	 * activity and leave the slider as it is. The toggle, application and search listeners reset
 	 * the slider afterwards. Where a listener catches ActivityNotFoundException, it prints the
 	 * exception instead of crashing.
 	 */
 	public static final IUnlocker.OnUnlockedListener getOnUnlockListener(final Activity theParent, final SkinLoader theLoader, LockerAction theFunctionId, final Intent theApplicationintent)
 	{
 		IUnlocker.OnUnlockedListener lResult;
 		
 		switch(theFunctionId)
 		{
 			case ACTION_UNLOCK:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
 						// Unlocking vibrates briefly and finishes the locker activity.
 						closeLocker(theParent);
 					}
 				};
 				break;
 			case ACTION_START_CAMERA:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
	 					Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	 					
						try {
							theParent.startActivity(cameraIntent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
 					}
 				};
 				break;
 			case ACTION_SET_BRIGHTNESS:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
 						changeBrightness(theParent, theLoader, theLocker);
 						// Resetting lets the user slide again to advance the brightness cycle
 						// without leaving the locker.
 						theLocker.returnToInintialState();
 					}
 				};
 				break;
 			case ACTION_SET_VOLUME_PROFILE:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
 						switchRingerMode(theParent, theLoader,theLocker);
 						theLocker.returnToInintialState();
 					}
 				};
 				break;
 			case ACTION_START_APPLICATION:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
 						// A null shortcut intent skips the launch, and the slider is still reset.
 						if (theApplicationintent != null)
						{
							try {
								theParent.startActivity(theApplicationintent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
 						theLocker.returnToInintialState();
 					}
 				};
 				break;
 			case ACTION_START_SEARCH:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
 						try	{
 							// The last argument requests global search instead of a search scoped
 							// to this activity.
 							theParent.startSearch(null, false, null, true);
 						} catch (ActivityNotFoundException e) {
 							e.printStackTrace();
 						}
 						
 						theLocker.returnToInintialState();
 					}
 				};
 				break;
 			case ACTION_START_EMAIL:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
 						// ACTION_SEND with type text/plain and no content or recipient hands off
 						// to whatever app handles plain-text sends.
 						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
 						emailIntent.setType("text/plain");
 						try {
 							theParent.startActivity(emailIntent);
 						} catch (ActivityNotFoundException e) {
 							e.printStackTrace();
 						}
 					}
 				};
 				break;
 			case ACTION_SEND_SMS:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
	 					Intent sendIntent = new Intent(Intent.ACTION_VIEW);         
	 					// An "sms:" URI with no number opens a messaging app without a recipient.
	 					sendIntent.setData(Uri.parse("sms:"));
	 					
						try {
							theParent.startActivity(sendIntent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
 					}
 				};
 				break;
 			case ACTION_START_DIALER:
 				lResult = new IUnlocker.OnUnlockedListener() {
 					
 					@Override
 					public void onUnlocked(IUnlocker theLocker) {
	 					// The dial action is sent without a number, so the dialer opens empty.
	 					Intent sendIntent = new Intent("android.intent.action.DIAL");
	 					
						try {
							theParent.startActivity(sendIntent);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
 					}
 				};
 				break;
 			default:
 				lResult = null;
 		}
 		
		return lResult;
 	}
	
	protected static void closeLocker(Activity theLocker) 
	{
        // Vibrates for 35 ms and needs the VIBRATE permission. overridePendingTransition(0, 0)
        // right after finish suppresses the closing animation.
        Vibrator lVibrator = (Vibrator)theLocker.getSystemService(Context.VIBRATOR_SERVICE);
        lVibrator.vibrate(35);
		theLocker.finish();
		theLocker.overridePendingTransition(0, 0);
	}
	
	public static final void applyLockerInfo(Activity theParent, SkinLoader theLoader, DoubleLockerView theLockers, LockerInfo theLockerInfo)
	{
		// The info object is stored as the view's tag, and the left and right halves are then
		// configured the same way from their own fields.
		theLockers.setColor(theLockerInfo.color);
		theLockers.setTag(theLockerInfo);
		
		LockerView leftView = theLockers.getLeftView();
		setHandleImageDrawable(theParent, theLoader, leftView, theLockerInfo.leftActionCode, theLockerInfo.leftIcon);
		leftView.setOnUnlockListener(getOnUnlockListener(theParent, theLoader, theLockerInfo.leftActionCode, theLockerInfo.leftIntent));
		leftView.setText(getUnlockText(theParent, theLockerInfo.leftActionCode, theLockerInfo.leftName));
		leftView.setAction(theLockerInfo.leftActionCode);
		
		LockerView rightView = theLockers.getRightView();
		setHandleImageDrawable(theParent, theLoader, rightView, theLockerInfo.rightActionCode, theLockerInfo.rightIcon);
		rightView.setOnUnlockListener(getOnUnlockListener(theParent, theLoader, theLockerInfo.rightActionCode, theLockerInfo.rightIntent));
		rightView.setText(getUnlockText(theParent, theLockerInfo.rightActionCode, theLockerInfo.rightName));
		rightView.setAction(theLockerInfo.rightActionCode);
	}
	
	/**
	 * Shortcut icons are set synchronously. Other icons arrive through the loader callback, so the
	 * view keeps its previous image until loading completes.
	 */
	protected static void setHandleImageDrawable(final Activity theParent, final SkinLoader theLoader, final IUnlocker theView, LockerAction theAction, Drawable theIcon)
	{
		if (theAction == LockerAction.ACTION_START_APPLICATION)
			theView.setImageDrawable(theIcon);
		else
			theLoader.loadImage(getIconNameForFunction(theParent, theAction), new LoadableDrawable.OnImageLoadingCompleteListener() {
									
								@Override
								public void onLoadingComplete(String theImageName, Drawable theImage) {
									theView.setImageDrawable(theImage);
								}
							});
	}
	
	/**
	 * Only the left action fields are read, since this locker has a single slider.
	 */
	public static final void applyDesireLockerInfo(Activity theParent, SkinLoader theLoader, DesireLocker theLocker, DesireLockerInfo theLockerInfo)
	{
		theLocker.setColor(theLockerInfo.color);
		theLocker.setTag(theLockerInfo);
    	
		setHandleImageDrawable(theParent, theLoader, theLocker, theLockerInfo.leftActionCode, theLockerInfo.leftIcon);
		theLocker.setOnUnlockListener(getOnUnlockListener(theParent, theLoader, theLockerInfo.leftActionCode, theLockerInfo.leftIntent));
		theLocker.setText(getUnlockText(theParent, theLockerInfo.leftActionCode, theLockerInfo.leftName));
		theLocker.setAction(theLockerInfo.leftActionCode);	
	}
	

}
