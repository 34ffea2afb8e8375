/*
 * Pushes one situation's settings onto the device. applySituation runs five steps in a fixed
 * order: screen-off timeout, Wi-Fi, ringer mode and volume, brightness, then Bluetooth. The
 * Context given at construction supplies the content resolver and system services for every step.
 * Bluetooth changes happen only when hasBluetoothPermission confirms both Bluetooth permissions
 * through the package manager.
 */
package com.ls.locker.domain.situationhandling;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.ls.locker.domain.settings.BrightnessLevel;
import com.ls.locker.domain.settings.RingerVolume;
import com.ls.locker.domain.settings.WifiState;
import com.ls.locker.domain.situation.Situation;

/**
 * Applies the device state defined by a single situation.
 *
 */
public final class DeviceStateController {
    private android.content.Context context;

    public DeviceStateController(android.content.Context context) {
        this.context = context;
    }

    /**
     * True only when both BLUETOOTH_ADMIN and BLUETOOTH are granted; applySituation skips the
     * Bluetooth step otherwise.
     */
    public static boolean hasBluetoothPermission(android.content.Context context) {
        return checkPermission(Manifest.permission.BLUETOOTH_ADMIN, context)
                && checkPermission(Manifest.permission.BLUETOOTH, context);
    }

    /**
     * Asks the package manager about this app's own package, so the answer reflects what the
     * running app was granted.
     */
    private static boolean checkPermission(String permission, android.content.Context context) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    public final void applySituation(Situation situation) {
        // Set screen off timeout
        {
            // The value from getMillis() is written unchanged, so the setting receives
            // milliseconds.
            int timeout = situation.getTimeout().getMillis();
            Settings.System.putInt(
                context.getContentResolver()
                ,Settings.System.SCREEN_OFF_TIMEOUT
                ,timeout
            );
        }

        // Turn WIFI on/off
        {
            WifiState wifiState = situation.getWifi();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Any state other than WIFI_ON, including states not named here, turns Wi-Fi off.
            if (wifiState == WifiState.WIFI_ON) {
                wifiManager.setWifiEnabled(true);
            } else {
                wifiManager.setWifiEnabled(false);
            }
        }

        // Set ringer volume
        {
            RingerVolume ringerVolume = situation.getRingerVolume();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

            // SILENT and VIBRATE only change the mode and leave the stream volume alone.
            switch (ringerVolume) {
            case SILENT:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                break;
            case VIBRATE:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                break;
            default:
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                // Scales the percentage to the stream's own range, multiplying before dividing so
                // integer division does not drop everything to zero: max 7 and value 50 give 350 /
                // 100 = 3.
                int volume = max * ringerVolume.getValue() / 100;
                audioManager.setStreamVolume(AudioManager.STREAM_RING, volume, 0);
                break;
            }

        }

        // GPS setting is read but not applied
        {
            situation.getGps();
        }

        // Change screen brightness and turn off auto-brightness mode
        {
            int brightness;
            int brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;

            BrightnessLevel b = situation.getBrightness();

            // Manual levels map a percentage onto 0–255, for example 40 gives 40 * 255 / 100 =
            // 102. B_AUTO stores 127 and switches the mode to automatic.
            if (b != BrightnessLevel.B_AUTO) {
                brightness = b.getValue() * 255 / 100;
            } else {
                brightness = 255 / 2;
                brightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            }

            // The mode is written before the level, so a manual level is set while auto-brightness
            // is already off.
            Settings.System.putInt(
                this.context.getContentResolver()
                ,Settings.System.SCREEN_BRIGHTNESS_MODE
                ,brightnessMode
            );

            Settings.System.putInt(
                this.context.getContentResolver()
                ,Settings.System.SCREEN_BRIGHTNESS
                ,brightness
            );

            // Starts BrightnessActivity with the same computed level in the "brightness" extra.
            // NEW_TASK is needed because the start comes from a plain Context rather than an
            // Activity.
            Intent intent = new Intent(this.context, BrightnessActivity.class);
            intent.putExtra("brightness", brightness);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        // Turn Bluetooth on/off
        {
            // The Bluetooth target follows isBluetoothEnabled(): true enables the adapter and false
            // disables it.
            boolean bluetooth = situation.isBluetoothEnabled();
            if (hasBluetoothPermission(this.context)) {
                BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
                if (ba != null) {

                    int state = ba.getState();
                    if (bluetooth) {
                        // A transition already heading toward the target state is left alone. Only
                        // the opposite states trigger enable() or disable().
                        if (state == BluetoothAdapter.STATE_OFF
                                || state == BluetoothAdapter.STATE_TURNING_OFF) {
                            ba.enable();
                        }
                    } else {
                        if (state == BluetoothAdapter.STATE_ON
                                || state == BluetoothAdapter.STATE_TURNING_ON) {
                            ba.disable();
                        }
                    }
                }
            }
        }
    }

}
