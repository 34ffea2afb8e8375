/*
 * Enumerates key-handling options for the lock screen, each with an id, title and description
 * resources, a persistence kind and an in-memory enabled flag shared by the whole process.
 * loadState fills the flags from the "button_inputs_preferences" file. setEnabled changes a flag
 * and writes it there under the constant's name. shouldConsumeKey reads the flags to decide
 * whether a hardware key is swallowed, so loadState should run first, or every flag keeps its
 * initial false.
 */
package com.ls.locker.domain.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.ls.locker.R;

/**
 * Wybór znaczenia wciśnięcia danego przycisku
 *
 */
public enum ButtonAction {
    /**
     * loadState reads back only constants with persistable 2; USE_HOME_BLOCKER has 1, so its flag
     * comes only from setEnabled calls in the current process.
     */
    ALLOW_HOME_BUTTON(1, R.string.ButtonActions_Home, R.string.fake, 2),
    USE_HOME_BLOCKER(3, R.string.use_home_blocker, R.string.use_home_blocker_desk, 1),
    ALLOW_MENU_BUTTON(5, R.string.ButtonActions_Allow, R.string.fake, 2),
    ALLOW_CALL_BUTTON(6, R.string.ButtonActions_Call, R.string.fake, 2),
    ONLY_DURING_MUSIC(7, R.string.ButtonActions_Only, R.string.ButtonActions_Volume_desc, 2),
    ALLOW_VOLUME_BUTTONS(8, R.string.ButtonActions_Volume, R.string.fake, 2),
    ALLOW_LONG_SEARCH(9, R.string.ButtonActions_Long, R.string.ButtonActions_Long_desc, 2);

    private int id;

    private int titleRes;

    private int persistable;

    /**
     * An enum constant exists once per process, so this flag is effectively global; it starts
     * false.
     */
    private boolean enabled;

    private int descRes;

    ButtonAction(int id, int titleRes, int descRes, int persistable) {
        this.id = id;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.persistable = persistable;
    }

    public final int getPersistable() {
        return persistable;
    }

    public final void setEnabled(Context context, boolean enabled) {

        // Nothing is written when the in-memory flag already matches, even if the file holds a
        // different value.
        if (this.enabled != enabled) {

            this.enabled = enabled;

            SharedPreferences settings = context.getSharedPreferences(
                    "button_inputs_preferences", Context.MODE_APPEND);

            settings.edit().putBoolean(this.name(), enabled).commit();

        }
    }

    public static void loadState(Context context) {
        ButtonAction[] types = ButtonAction.values();
        SharedPreferences preferences = context.getSharedPreferences(
                "button_inputs_preferences", Context.MODE_PRIVATE);
        /*
         * Init workspace on the first launch.
         */
        boolean workspaceWasInited = preferences.getBoolean(
                "button_workspace_workspace_was_inited", false);

        // On the first run ONLY_DURING_MUSIC is switched on through setEnabled, which stores true
        // because the flag starts false. The loop below then reads that true back. The marker key
        // sits in the same file as the constant names.
        if (!workspaceWasInited) {
            ONLY_DURING_MUSIC.setEnabled(context, true);
            preferences.edit()
                    .putBoolean("button_workspace_workspace_was_inited", true)
                    .commit();
        }

        for (ButtonAction type : types) {
            if (type.persistable == 2)
                type.enabled = preferences.getBoolean(type.name(), false);
        }
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getDescRes() {
        return descRes;
    }

    public final int getId() {
        return id;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns true when the key should be swallowed. Example: with ALLOW_VOLUME_BUTTONS off and
     * ONLY_DURING_MUSIC on, a volume press is swallowed while no music plays and passed on while
     * it does. Keys with no case here fall to the default and are never swallowed.
     */
    public static final boolean shouldConsumeKey(int keyCode, Activity activity) {
        boolean consume;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                /* FALLTHROUGH */
            case KeyEvent.KEYCODE_VOLUME_UP:
                /*
                 * When volume buttons are not allowed but the music-only option
                 * is on, they pass through only while music is playing.
                 */
                consume = !ALLOW_VOLUME_BUTTONS.enabled;
                if (consume && ONLY_DURING_MUSIC.enabled) {
                    AudioManager audio = (AudioManager) activity.getSystemService(
                            Context.AUDIO_SERVICE);
                    consume = !audio.isMusicActive();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                consume = !ALLOW_MENU_BUTTON.enabled;
                break;
            case KeyEvent.KEYCODE_SEARCH:
                consume = !ALLOW_LONG_SEARCH.enabled;
                break;
            case KeyEvent.KEYCODE_CALL:
                consume = !ALLOW_CALL_BUTTON.enabled;
                break;
            case KeyEvent.KEYCODE_HOME:
                consume = !ALLOW_HOME_BUTTON.enabled;
                break;
            default:
                consume = false;
                break;
        }
        return consume;
    }
}
