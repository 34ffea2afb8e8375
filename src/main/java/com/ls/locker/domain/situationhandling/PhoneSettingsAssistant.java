package com.ls.locker.domain.situationhandling;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import com.ls.locker.domain.profile.BrightnessSetting;
import com.ls.locker.domain.profile.GpsSetting;
import com.ls.locker.domain.profile.RingerSetting;
import com.ls.locker.domain.profile.TimeoutSetting;
import com.ls.locker.domain.profile.WiFiSetting;
import com.ls.locker.domain.situations.Situation;

/**
 * Assistant class for common operations such as enable/disable wifi, timeout change and so on.
 */
public class PhoneSettingsAssistant 
{
	/**
	 * Current application context object.
	 */
	private Context context;
	
	public PhoneSettingsAssistant(Context theContext)
	{
		context = theContext;
	}
	
	public void setWiFiEnabled(WiFiSetting theSetting)
	{
		WifiManager wifiManager = (WifiManager)context.getSystemService( Context.WIFI_SERVICE );  
		
		// Any setting other than WIFI_ON turns Wi-Fi off.
		if (theSetting == WiFiSetting.WIFI_ON)
		{
			wifiManager.setWifiEnabled( true );
		}
		else
		{
			wifiManager.setWifiEnabled( false );
		}
	}
	
	public void setTimeoutSetting(TimeoutSetting theSetting)
	{
		// The value is written directly as SCREEN_OFF_TIMEOUT, which Android reads in
		// milliseconds.
		int delay = theSetting.getValue();
		android.provider.Settings.System.putInt( context.getContentResolver(), 
												 android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 
												 delay );
	}
	
	public void setBrightness(BrightnessSetting theBrightness)
	{
		int brightness;
		int mode;
		
		if( theBrightness == BrightnessSetting.B_AUTO )
		{
			// Mode 1 selects automatic brightness. 127 is the midpoint of the 0..255 range.
			brightness = 127;
			mode = 1;
		}
		else
		{
			// Converts a percentage to 0..255 with integer division, e.g. 50 -> 127 and 100 ->
			// 255.
			brightness = theBrightness.getValue() * 255 / 100;
			mode = 0;
		}
		
		android.provider.Settings.System.putInt( context.getContentResolver(), 
				 								 android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, 
				 								 mode );
		
		android.provider.Settings.System.putInt( context.getContentResolver(), 
				                                 android.provider.Settings.System.SCREEN_BRIGHTNESS, 
				                                 brightness );
		//Specific for android device
		Intent i = new Intent(context, BrightnessActivity.class);
		// The computed 0..255 value goes to BrightnessActivity under the "brightness" extra.
		i.putExtra("brightness", brightness);
		// NEW_TASK is required when starting an activity from a non-activity context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
	
	public void setRingerMode(RingerSetting theRingerSetting)
	{
		AudioManager audioManager = (AudioManager)context.getSystemService( Context.AUDIO_SERVICE );
		
		// Maximum ring volume differs by device, so percentages scale against it.
		int maxValue = audioManager.getStreamMaxVolume( AudioManager.STREAM_RING );
		
		switch (theRingerSetting)
		{
			case SILENT:
				audioManager.setRingerMode( AudioManager.RINGER_MODE_SILENT );
			break;
			
			case VIBRATE:
				audioManager.setRingerMode( AudioManager.RINGER_MODE_VIBRATE );
			break;
			
			// Any other setting means normal mode, with volume as a percent of max, e.g. 50% of 7
			// -> 3.
			default:
				audioManager.setRingerMode( AudioManager.RINGER_MODE_NORMAL );
				audioManager.setStreamVolume( AudioManager.STREAM_RING, 
											  theRingerSetting.getValue() * maxValue / 100, 
											  0);
			break;
		}
	}
	
	/**
	 * GPS state is not changed; this method does nothing.
	 */
	public void setGPSEnabled(GpsSetting theSetting)
	{
		
	}
	
	/**
	 * Does nothing unless both Bluetooth permissions are granted and an adapter exists.
	 */
	public void setBluetoothEnabled(boolean theEnabled)
	{
		if( bluetoothPermissionGranted( context ) == true )
		{
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if( mBluetoothAdapter != null )
			{
				int btAdapterState = mBluetoothAdapter.getState();
				if( theEnabled == true )
				{
					// Acts only on the opposite or transitioning state, so an adapter already in
					// the target state is left alone.
					if( btAdapterState == BluetoothAdapter.STATE_OFF || btAdapterState == BluetoothAdapter.STATE_TURNING_OFF )
					{
						mBluetoothAdapter.enable();
					}
				}
				else
				{
					if( btAdapterState == BluetoothAdapter.STATE_ON || btAdapterState == BluetoothAdapter.STATE_TURNING_ON )
					{
						mBluetoothAdapter.disable();
					}
				}
			}
		}
	}
	
	/**
	 * Executes situation settings.
	 * 
	 * @param theSituation is a situation object that contains all settings
	 */
	public void applySituation(Situation theSituation)
	{
		// Settings are applied in this order. setBrightness also starts an activity.
		setTimeoutSetting( theSituation.getTimeout() );
		setWiFiEnabled( theSituation.getWifi() );
		setRingerMode( theSituation.getRinger() );
		setGPSEnabled( theSituation.getGps() );
		setBrightness( theSituation.getBrightness() );
		setBluetoothEnabled( theSituation.isBluetoothEnabled() );
	}
	
	/**
	 * Checks if we have enough permissions to enable/disable bluetooth.
	 * 
	 * @param theContext is an application context object
	 * @return true if we have needed permissions
	 * or false otherwise
	 */
	public static boolean bluetoothPermissionGranted( Context theContext )
	{
		return checkPermission( "android.permission.BLUETOOTH_ADMIN", theContext ) &&
			   checkPermission( "android.permission.BLUETOOTH", theContext ); 
	}
	
	/**
	 * Checks if the permission is supplied for this Android application.
	 * 
	 * @param thePermission is a name of the checking permission
	 * @param theContext is an application context object
	 * @return true if the permission is supplied for this application
	 * or false otherwise
	 */
	public static boolean checkPermission( String thePermission, Context theContext )
	{
		// Checks the permission for this application's own package.
		return theContext.getPackageManager().checkPermission( thePermission, theContext.getPackageName() ) == PackageManager.PERMISSION_GRANTED;
	}
}
