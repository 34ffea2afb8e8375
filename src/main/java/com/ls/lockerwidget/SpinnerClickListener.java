/*
 * Handles a click on a side's preview image by passing that side's index and spinner to
 * onActionSelected. That method reopens the application picker only if the spinner currently shows
 * the application action.
 */
package com.ls.lockerwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

final class SpinnerClickListener implements View.OnClickListener {

    final LockerSelectorActivity activity;
    private final ImageView view;
    private final int index;
    private final Spinner spinner;

    SpinnerClickListener(LockerSelectorActivity activity, ImageView view, int index, Spinner spinner) {
        this.activity = activity;
        this.view = view;
        this.index = index;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View v) {
        activity.onActionSelected(index, spinner);
    }
}
