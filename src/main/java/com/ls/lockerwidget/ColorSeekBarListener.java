/*
 * Recomputes the selected color on every progress change, whether the user made it or code did, by
 * calling back into the activity that reads all four bars.
 */
package com.ls.lockerwidget;

import android.widget.SeekBar;

final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final LockerSelectorActivity activity;

    ColorSeekBarListener(LockerSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.updateColorFromSeekBars();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
