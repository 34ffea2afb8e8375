package com.ls.locker;

/**
 * 
 * Package-wide constants of the locker.
 * 
 * 
 */
public class Locker {

	/**
	 * Intent actions and extras.
	 * 
	 */
	public static final class IntentConstants {

		/**
		 * Intent for closing running locker service.
		 */
		public static final String ACTION_CLOSE_LOCKER = "com.ls.locker.stop_locker";

		/**
		 * Intent to restart the launcher.
		 */
		public static final String ACTION_RESTART = "restart_launcher";

		/**
		 * Intent to apply a brightness value.
		 */
		public static final String ACTION_APPLY_BRIGHTNESS = "com.ls.action_change_brightness";
		/**
		 * Extra key under which the brightness value travels with ACTION_APPLY_BRIGHTNESS.
		 */
		public static final String BRIGHTNESS_KEY = "brightness";

	}

	/**
	 * Names of predefined themes.
	 */
	public static final class StyleConstants {
		/**
		 * The values are the themes' display names, not package identifiers; changing one changes
		 * which theme a stored or passed name refers to.
		 */
		public static final String THEME_WHITE_PACKAGE = "White Frost";
		public static final String THEME_GREEN_PACKAGE = "Astro Green";
	}

	/**
	 * security constants
	 */
	public static final class SecurityConstants {

		/**
		 * Developers public key.
		 */
		public static final String DEVELOPER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAj2nJNSQ4vrclan3cQtcKs5wZszxcht3+AoKtcDHek8et9GjiQ4M7L6nlJx40X017FqIRb4Hjc1g39ciGowoz0NbzTTyJi12Tv/Q6jzJnZPpoNXfXaiKcX4n6pI0UZcQ/6VqO+lRegY+SiqNcFCznw3XEozvC7UYmu65QeHcNkG7eZDTjRne/yIyDYWHkuOMJwfFY5ER9/lF1SEO/y3B+0AhYScLksguVBB/HHF7oFDs1wZLR0P3OSx+4gWdym83PY2FeLHeyJp8ZpUa+zYOVW+HZ3FY4p03nLG0qNoOls68zuXaHF35+Ak88wOsxWLLJ0cO3B4w/KZQJD0gFAYF/9wIDAQAB";

	}

}
