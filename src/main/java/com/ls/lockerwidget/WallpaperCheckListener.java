/*
 * Forwards each change of the wallpaper checkbox to setWallpaperVisible, which loads the wallpaper
 * preview when checked and clears it when unchecked.
 */
package com.ls.lockerwidget;

import android.widget.CompoundButton;

final class WallpaperCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LockerSelectorActivity activity;

    WallpaperCheckListener(LockerSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setWallpaperVisible(isChecked);
    }
}
