package com.ls.locker;

import com.ls.locker.database.DatabaseManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The database managers keep the application of the first test run in the process; this points
 * them at the current test's application, whose new database starts from the seed rows.
 */
public final class FreshDatabases {

	public static void open() throws Exception {
		for (Class<?> manager : new Class<?>[] { DatabaseManager.class,
				com.ls.locker.skins.db.DatabaseManager.class }) {
			Field instance = manager.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		DatabaseManager.getOrCreateInstance(RuntimeEnvironment.getApplication());
		com.ls.locker.skins.db.DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
	}
}
