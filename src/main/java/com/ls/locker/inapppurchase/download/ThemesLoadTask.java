package com.ls.locker.inapppurchase.download;

import android.os.AsyncTask;

/**
 * Fetches the theme catalogue in the background; onPostExecute gets its list of purchases, or null
 * when it could not be fetched.
 */
public class ThemesLoadTask extends AsyncTask {

	@Override
	protected Object doInBackground(Object[] params) {
		return ThemesFetcher.fetchThemes();
	}
}
