/*
 * Connects lock-screen slots to behaviour. For each slot it picks a listener by ActionType, loads
 * an icon through SkinManager and sets a label. Built-in actions use named skin images, while
 * application shortcuts keep their own drawable and title. The brightness and ringer actions cycle
 * device state through three steps and then reload their icon. The reload callbacks hand the new
 * image to ActionTargetRegistry by action type rather than to the slot that was tapped. The
 * brightness step is read back from system settings and the window, so the icon chosen at bind
 * time shows the live state.
 */
package com.ls.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;

import com.ls.desirelocker.DesireLocker;
import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;
import com.ls.lockerwidget.DoubleLockerLayout;
import com.ls.lockerwidget.LockerView;
import com.ls.skincache.SkinManager;

public final class ActionUtils {

    /**
     * Returns a new listener on each call, and only ACTION_START_APPLICATION uses the intent. A
     * null type throws NullPointerException from the switch instead of returning null.
     */
    private static ActionTargetListener createAction(Activity activity, SkinManager skinManager, ActionType type, Intent intent) {
        ActionTargetListener action = null;
        switch (type) {
        case ACTION_UNLOCK:
            action = new UnlockAction(activity);
            break;
        case ACTION_START_CAMERA:
            action = new CameraAction(activity);
            break;
        case ACTION_SET_BRIGHTNESS:
            action = new BrightnessAction(activity, skinManager);
            break;
        case ACTION_SET_VOLUME_PROFILE:
            action = new VolumeProfileAction(activity, skinManager);
            break;
        case ACTION_START_APPLICATION:
            action = new StartAppAction(intent, activity);
            break;
        case ACTION_START_SEARCH:
            action = new SearchAction(activity);
            break;
        case ACTION_START_EMAIL:
            action = new EmailAction(activity);
            break;
        case ACTION_SEND_SMS:
            action = new SmsAction(activity);
            break;
        case ACTION_START_DIALER:
            action = new DialerAction(activity);
            break;
        }
        return action;
    }

    /**
     * Brightness and ringer names are worked out from the current device state.
     * ACTION_START_APPLICATION has no case and returns null, because its icon comes from the
     * shortcut itself.
     */
    public static final String getIconName(Activity activity, ActionType type) {
        String iconName = null;
        switch (type) {
        case ACTION_UNLOCK:
            iconName = "unlocker.png";
            break;
        case ACTION_START_CAMERA:
            iconName = "camera.png";
            break;
        case ACTION_SET_BRIGHTNESS:
            iconName = getBrightnessIconName(getCurrentBrightnessMode(activity));
            break;
        case ACTION_SET_VOLUME_PROFILE:
            iconName = getRingerIconName(activity);
            break;
        case ACTION_START_SEARCH:
            iconName = "search_unlock.png";
            break;
        case ACTION_START_EMAIL:
            iconName = "email.png";
            break;
        case ACTION_SEND_SMS:
            iconName = "message.png";
            break;
        case ACTION_START_DIALER:
            iconName = "dialer.png";
            break;
        }
        return iconName;
    }

    /**
     * An unrecognised ringer mode falls back to sound_on.png, the same image as normal mode.
     */
    private static String getRingerIconName(Context context) {
        String iconName;
        String defaultIconName = "sound_on.png";
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
        case AudioManager.RINGER_MODE_SILENT:
            iconName = "sound_off.png";
            break;
        case AudioManager.RINGER_MODE_VIBRATE:
            iconName = "sound_vibrate.png";
            break;
        case AudioManager.RINGER_MODE_NORMAL:
            iconName = "sound_on.png";
            break;
        default:
            iconName = defaultIconName;
            break;
        }
        return iconName;
    }

    /**
     * Application shortcuts keep the caller's name. Every other type uses its resource string and
     * ignores the name passed in.
     */
    private static String resolveLabel(Context context, ActionType type, String name) {
        String label = name;
        switch (type) {
        case ACTION_START_APPLICATION:
            break;
        default:
            label = context.getString(type.getStringResId());
            break;
        }

        return label;
    }

    /**
     * QUART and HALF get their own images. AUTO keeps the initial brg_a.png.
     */
    private static String getBrightnessIconName(BrightnessMode mode) {
        String icon = "brg_a.png";
        switch (mode) {
        case QUART:
            icon = "brg_q.png";
            break;
        case HALF:
            icon = "brg_h.png";
            break;
        }
        return icon;
    }

    /**
     * Vibrates for 35 ms, then finishes. Passing 0 and 0 to overridePendingTransition right after
     * finish suppresses the exit animation.
     */
    protected static void vibrateAndFinish(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(35);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Writes the system setting and the window's own brightness, so the change shows at once in
     * this window as well as system-wide. Mode 1 is automatic. The level is scaled to 0 to 255 and
     * truncated: 0.25 gives 63, 0.5 gives 127 and 0.80 gives 204.
     */
    private static final void setScreenBrightness(Activity activity, float bright, boolean isSystemMode) {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, isSystemMode ? 1 : 0);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, (int) (255 * bright));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = bright;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Advances QUART to HALF, HALF to AUTO, and AUTO back to QUART, starting from the state read
     * back by getCurrentBrightnessMode.
     */
    protected static final void cycleBrightness(Activity activity, SkinManager skinManager) {
        BrightnessMode mode = getCurrentBrightnessMode(activity);
        switch (mode) {
        case QUART:
            applyBrightness(activity, skinManager, BrightnessMode.HALF);
            break;
        case HALF:
            applyBrightness(activity, skinManager, BrightnessMode.AUTO);
            break;
        case AUTO:
            applyBrightness(activity, skinManager, BrightnessMode.QUART);
            break;
        default:
            break;
        }
    }

    /**
     * Binds one ShortcutInfo2 to a single-panel DesireLocker. The icon, listener, label and action
     * type are set in the same order that bindPage uses for each of its panels.
     */
    public static final void applyDesireLocker(Activity activity, SkinManager skinManager, DesireLocker desire, ShortcutInfo2 info) {
        desire.setTintColor(info.color);
        desire.setTag(info);
        bindIcon(activity, skinManager, desire, info.action, info.icon);
        desire.setHost(createAction(activity, skinManager, info.action, info.intent));
        desire.setLabel(resolveLabel(activity, info.action, info.title));
        desire.setSettings(info.action);
    }

    /**
     * The target step decides the level: 0.25, 0.5, or 0.80 with automatic mode switched on. The
     * icon is reloaded afterwards. BrightnessIconCallback then passes it on by action type, so the
     * icon is not tied to the slot that triggered the change.
     */
    private static final void applyBrightness(Activity activity, SkinManager skinManager, BrightnessMode mode) {
        boolean isSystemMode = false;
        float bright = 1.0f;
        switch (mode) {
        case QUART:
            bright = 0.25f;
            break;
        case HALF:
            bright = 0.5f;
            break;
        case AUTO:
            bright = 0.80f;
            isSystemMode = true;
            break;
        }
        setScreenBrightness(activity, bright, isSystemMode);
        skinManager.loadImage(getBrightnessIconName(mode), new BrightnessIconCallback());
    }

    /**
     * Fills both panels from one ActionFavorite. The first panel uses action, intent, icon and
     * title, and the second uses the fields ending in 2.
     */
    public static final void bindPage(Activity activity, SkinManager skinManager, DoubleLockerLayout locker, ActionFavorite action) {
        locker.setTintColor(action.color);
        locker.setTag(action);

        LockerView lockerView1 = locker.getFirstPanel();
        bindIcon(activity, skinManager, lockerView1, action.action, action.icon);
        lockerView1.setActionListener(createAction(activity, skinManager, action.action, action.intent));
        lockerView1.setContentText(resolveLabel(activity, action.action, action.title));
        lockerView1.setLauncherInfo(action.action);

        LockerView lockerView2 = locker.getSecondPanel();
        bindIcon(activity, skinManager, lockerView2, action.action2, action.icon2);
        lockerView2.setActionListener(createAction(activity, skinManager, action.action2, action.intent2));
        lockerView2.setContentText(resolveLabel(activity, action.action2, action.title2));
        lockerView2.setLauncherInfo(action.action2);
    }

    /**
     * A shortcut shows its own drawable immediately. Other types request a skin image, which
     * arrives later through an ItemIconCallback bound to this target alone.
     */
    private static void bindIcon(Activity activity, SkinManager skinManager, ActionTarget target, ActionType type, Drawable icon) {
        if (type == ActionType.ACTION_START_APPLICATION) {
            target.setDrawable(icon);
        } else {
            skinManager.loadImage(getIconName(activity, type), new ItemIconCallback(target));
        }
    }

    /**
     * Cycles silent to vibrate, vibrate to normal, and normal to silent, and leaves any other mode
     * unchanged. The icon name is read after the change, so it matches the new mode.
     */
    protected static void cycleRingerMode(Context context, SkinManager skinManager) {
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
        case AudioManager.RINGER_MODE_SILENT:
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            break;
        case AudioManager.RINGER_MODE_VIBRATE:
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            break;
        case AudioManager.RINGER_MODE_NORMAL:
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            break;
        }
        skinManager.loadImage(getRingerIconName(context), new VolumeIconCallback());
    }

    /**
     * Automatic mode in settings decides first, and a missing setting counts as manual. Otherwise
     * the window's screenBrightness chooses: up to 0.25 is QUART, up to 0.5 is HALF, and anything
     * higher is AUTO. The window default of -1, meaning it follows the system, falls into QUART. A
     * window left at 0.80 reads back as AUTO even if the settings lookup fails.
     */
    private static BrightnessMode getCurrentBrightnessMode(Activity activity) {
        boolean systemModeEnabled = false;
        try {
            systemModeEnabled = (Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == 1);
        } catch (Settings.SettingNotFoundException e1) {
            e1.printStackTrace();
            systemModeEnabled = false;
        }

        if (systemModeEnabled) {
            return BrightnessMode.AUTO;
        }

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (params.screenBrightness <= 0.25f) {
            return BrightnessMode.QUART;
        } else if (params.screenBrightness <= 0.5f) {
            return BrightnessMode.HALF;
        }
        return BrightnessMode.AUTO;
    }
}
