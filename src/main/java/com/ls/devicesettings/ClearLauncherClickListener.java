package com.ls.devicesettings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the details page of the default home app, where its defaults are cleared, so that the
 * Home key asks which app to open.
 */
final class ClearLauncherClickListener implements View.OnClickListener {
	final HomeBlockerStep1 step;

	ClearLauncherClickListener(HomeBlockerStep1 step) {
		this.step = step;
	}

	@Override
	public final void onClick(View view) {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo info = step.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
		// With no default the system chooser ("android") answers, and there is nothing to clear.
		if (info != null && !"android".equals(info.activityInfo.packageName)) {
			step.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", info.activityInfo.packageName, null)));
		}
	}
}
