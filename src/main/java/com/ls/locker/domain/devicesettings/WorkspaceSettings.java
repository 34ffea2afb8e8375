package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ls.locker.R;

/** The workspace settings. */
public enum WorkspaceSettings {
	/** The panels group item. */
	PANELS(null, 1, R.string.pref_screen_settings, 0),
	/** The launcher screen size. */
	NUMBER_OF_PANELS(Constants.LAUNCHER_SCREEN_SIZE, 2, R.string.pref_title_launcher_screen_size, R.string.pref_summary_launcher_screen_size, 1),
	/** The default panel. */
	DEFAULT_PANEL(Constants.LAUNCHER_DEFAULT_SCREEN, 3, R.string.pref_title_launcher_default_screen, R.string.pref_summary_launcher_default_screen, 1),
	/** The panel jump. */
	PANEL_JUMP(Constants.LAUNCHER_PANEL_JUMP, 4, R.string.pref_title_enable_panel_jump, R.string.pref_summary_enable_panel_jump),

	/** The icons group item. */
	ICONS(null, 5, R.string.pref_icon_settings, 0),
	/** The hide icon titles. */
	HIDE_ICON_TITLES(Constants.LAUNCHER_HIDE_LABELS, 6, R.string.pref_title_hide_labels, R.string.pref_summary_hide_labels),
	/** The show shortcuts titles. */
	SHOW_SHORTCUTS_TITLES(Constants.LAUNCHER_SHOW_SHORTCUTS_LABEL, 7, R.string.pref_title_show_shortcuts_label, R.string.pref_summary_show_shortcuts_label),

	/** The behaviors group item. */
	BEHAVIORS(null, 8, R.string.pref_behavior_settings, 0),
	/** The double tap on the screen. */
	DOUBLE_TAP_ON_SCREEN(Constants.LAUNCHER_DOUBLE_TAP, 9, R.string.pref_title_double_tap, R.string.pref_summary_double_tap),

	/** The miscellaneous group item. */
	MISCELLANEOUS(null, 12, R.string.pref_miscellaneous, 0),
	/** The show fps. */
	SHOW_FPS(Constants.LAUNCHER_SHOW_FPS, 13, R.string.pref_title_show_fps, R.string.fake),
	/** The launch editor. */
	LAUNCH_EDITOR(Constants.EDIT_MODE_ENABLED, 14, R.string.pref_enable_edit_mode, R.string.pref_summary_edit_mode, 1),
	/** The setting for choosing profile */
	PICK_YOUR_PROFILE(Constants.PROFILE_SELECTOR, 15, R.string.defoult_profile, R.string.fake, 1),
	/** The restart the screen */
	RESTART_KEYGUARD(Constants.LAUNCHER_RESTART, 16, R.string.pref_title_launcher_restart, R.string.fake, 1);

	/**
	 * Cached copy of the stored flag. It is loaded from preferences only by initValues, and only
	 * for type-0 items with a key. Because enum constants are singletons, the cache is shared by
	 * every caller in the process.
	 */
	private boolean enabled;
	/**
	 * Numeric id of the item. valueOf(int) and the int constants in Constants use the same
	 * numbers. 10 and 11 are not assigned, so valueOf(int) rejects them.
	 */
	private int value;
	/**
	 * Stays 0 when the four-argument constructor is used. initValues loads stored flags only for
	 * items whose type is 0.
	 */
	private int type;
	private int resId;
	private int sumId;
	private String prefName;
	/** Preference key to specifies that workspace preferences were inited*/
	public static final String WORKSPACE_WAS_INITED = "workspace_" + "workspace_was_inited";

	/** Constructor for preference item with type 0
	 *
	 * @param thePrefName the preference key
	 * @param theValue the value
	 * @param theResId The resource id of preference string title
	 * @param theSumId The resource id of preference string summary
	 */
	WorkspaceSettings(final String thePrefName, final int theValue, final int theResId, final int theSumId) {
		// Leaves type at 0 and enabled at false.
		this.value = theValue;
		this.resId = theResId;
		this.sumId = theSumId;
		this.prefName = thePrefName;
	}

	/** Constructor to create preference item with specified type
	 *
	 * @param thePrefName the preference key
	 * @param theValue the value
	 * @param theResId The resource id of preference string title of the preference item
	 * @param theSumId The resource id of preference string summary of the preference
	 * item
	 * @param theType the type */
	WorkspaceSettings(final String thePrefName, final int theValue, final int theResId, final int theSumId, final int theType) {
		this.value = theValue;
		this.resId = theResId;
		this.sumId = theSumId;
		this.type = theType;
		this.prefName = thePrefName;
	}

	/**
	 * Gets preference key.
	 *
	 * @return preference key or null for group items.
	 */
	public String getPrefName() {
		return this.prefName;
	}

	/**
	 * Gets preference type.
	 *
	 * @return the preference type
	 */
	public int getType() {
		return this.type;
	}

	/** Gets the preference title res id.
	 *
	 * @return the res id */
	public int getResId() {
		return this.resId;
	}

	/** Gets the preference summary res id.
	 *
	 * @return the sum id */
	public int getSumId() {
		return this.sumId;
	}

	/** Gets id of preference.
	 *
	 * @return the id of preference item */
	public int getValue() {
		return this.value;
	}

	/**
	 * Writes the first-run defaults once. The WORKSPACE_WAS_INITED flag makes later calls a no-op.
	 * Because setEnabled only writes when the cached flag differs from the argument, these calls
	 * depend on the cache state at the time they run.
	 */
	private static void setToDefault(final Context theContext, final SharedPreferences mPrefs) {
		if (!mPrefs.getBoolean(WORKSPACE_WAS_INITED, false)) {
			SHOW_SHORTCUTS_TITLES.setEnabled(theContext, true);
			DOUBLE_TAP_ON_SCREEN.setEnabled(theContext, true);
			SHOW_FPS.setEnabled(theContext, false);
			// The flag is written after the defaults. If the process stops before this commit, the
			// defaults are applied again on the next call.
			mPrefs.edit().putBoolean(WORKSPACE_WAS_INITED, true).commit();
		}
	}

	/**
	 * An absent key reads as false. A null key is never passed, because initValues skips group
	 * items.
	 */
	private void checkEnabled(final SharedPreferences thePeferences) {
		this.enabled = thePeferences.getBoolean(getPrefName(), false);
	}

	/** Checks if is enabled.
	 *
	 * @return true, if is enabled */
	public boolean isEnabled() {
		return this.enabled;
	}

	/** Sets whether preference should be enabled.
	 *
	 * @param theContext the the context
	 * @param theEnabled enabled */
	public void setEnabled(final Context theContext, final boolean theEnabled) {
		// The write is skipped when the cached flag already equals the argument. The cache must
		// therefore match the stored value, or a needed write is lost.
		if (this.enabled != theEnabled) {
			this.enabled = theEnabled;
			// commit() writes synchronously, so the value is stored before this method returns.
			final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
			mPrefs.edit().putBoolean(getPrefName(), theEnabled).commit();
		}
	}


	/** Inits the values. */
	public static void initValues(final Context theContext) {
		final SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(theContext);
		// Defaults are written before the loop, so the loop reads back the values just stored on
		// first run.
		setToDefault(theContext, mPrefs);

		for (final WorkspaceSettings input : WorkspaceSettings.values()) {
			// Skips group items (null key), items of type 1, and items without a title resource.
			if (input.getPrefName() != null && input.getType() == 0 && (input.getResId() > 0)) {
				input.checkEnabled(mPrefs);
			}
		}
	}

	/**
	 * Value of for specified integer constant
	 * @param theKey The is id of preference
	 * @return enum item with such key
	 * @throws IllegalArgumentException if the key is unknown
	 */
	public static WorkspaceSettings valueOf(final int theKey) {
		// This overloads the enum's built-in valueOf(String). It maps the numeric ids given in the
		// constructors back to items.
		WorkspaceSettings retVal = null;
		switch (theKey) {
		case 1:
			retVal = WorkspaceSettings.PANELS;
			break;
		case 2:
			retVal = WorkspaceSettings.NUMBER_OF_PANELS;
			break;
		case 3:
			retVal = WorkspaceSettings.DEFAULT_PANEL;
			break;
		case 4:
			retVal = WorkspaceSettings.PANEL_JUMP;
			break;
		case 5:
			retVal = WorkspaceSettings.ICONS;
			break;
		case 6:
			retVal = WorkspaceSettings.HIDE_ICON_TITLES;
			break;
		case 7:
			retVal = WorkspaceSettings.SHOW_SHORTCUTS_TITLES;
			break;
		case 8:
			retVal = WorkspaceSettings.BEHAVIORS;
			break;
		case 9:
			retVal = WorkspaceSettings.DOUBLE_TAP_ON_SCREEN;
			break;
		case 12:
			retVal = WorkspaceSettings.MISCELLANEOUS;
			break;
		case 13:
			retVal = WorkspaceSettings.SHOW_FPS;
			break;
		case 14:
			retVal = WorkspaceSettings.LAUNCH_EDITOR;
			break;
		case 15:
			retVal = WorkspaceSettings.PICK_YOUR_PROFILE;
			break;
		case 16:
			retVal = WorkspaceSettings.RESTART_KEYGUARD;
			break;
		default:
			// Covers 10, 11 and any number outside 1..16.
			throw new IllegalArgumentException("Specified unknown key : " + theKey);
		}
		return retVal;
	}
	/**
	 * Preference keys for workspace
	 */
	public static final class Constants {
		/** Wallpaper panning pref */
		public static final String LAUNCHER_WALLPAPER_PANNING = "pref_key_launcher_wallpaper_panning";
		/** Hide icons labels pref */
		public static final String LAUNCHER_HIDE_LABELS = "pref_key_launcher_hide_labels";
		/** Panel jump pref */
		public static final String LAUNCHER_PANEL_JUMP = "pref_key_launcher_panel_jump";
		/** Showing FPS pref */
		public static final String LAUNCHER_SHOW_FPS = "pref_key_launcher_show_fps";
		/** Default screen pref */
		public static final String LAUNCHER_DEFAULT_SCREEN = "pref_key_launcher_default_screen";
		/** Screen size pref */
		public static final String LAUNCHER_SCREEN_SIZE = "pref_key_launcher_screen_size";
		/** Shortcuts labels pref */
		public static final String LAUNCHER_SHOW_SHORTCUTS_LABEL = "pref_key_launcher_show_shortcuts_label";
		/** Double tap on the home screen pref */
		public static final String LAUNCHER_DOUBLE_TAP = "pref_key_launcher_double_tap";
		/** Long press Add pref */
		public static final String LAUNCHER_LONGPRESS_ADD = "pref_key_launcher_longpress_add";
		/** Pref that indicates that application's package list was changed */
		public static final String APPS_CHANGED_KEY = "apps_changed";
		/** Select custom wallpaper pref */
		public static final String LOCKER_SELECT_CUSTOM_WALLPAPER = "pref_key_select_wallpaper";
		/** Use custom wallpaper pref */
		public static final String LOCKER_USE_CUSTOM_WALLPAPER = "pref_allow_custom_wallpaper";
		/** Pick your profile pref */
		public static final String PROFILE_SELECTOR = "pref_key_profile";
		/** Restart Launcher pref */
		public static final String LAUNCHER_RESTART = "pref_key_launcher_restart";
		/** Launch Editor pref */
		public static final String EDIT_MODE_ENABLED = "pref_key_edit_mode";
		/** Panels group screen */
		public static final int PANELS = 1;
		/** Screen size pref */
		public static final int NUMBER_OF_PANELS = 2;
		/** Default screen pref */
		public static final int DEFAULT_PANEL = 3;
		/** Panel jump pref */
		public static final int PANEL_JUMP = 4;
		/** Icons group screen */
		public static final int ICONS = 5;
		/** Hide icons labels pref */
		public static final int HIDE_ICON_TITLES = 6;
		/** Shortcuts labels pref */
		public static final int SHOW_SHORTCUTS_TITLES = 7;
		/** Behaviors group screen */
		public static final int BEHAVIORS = 8;
		/** Double tap on the home screen pref */
		public static final int DOUBLE_TAP_ON_SCREEN = 9;
		/** Miscellaneous group screen */
		public static final int MISCELLANEOUS = 12;
		/** Showing FPS pref */
		public static final int SHOW_FPS = 13;
		/** Launch Editor pref */
		public static final int LAUNCH_EDITOR = 14;
		/** Pick your profile pref */
		public static final int PICK_YOUR_PROFILE = 15;
		/** Restart Launcher pref */
		public static final int RESTART_KEYGUARD = 16;
	}
}
