/*
 * Handles a choice in one side's action spinner. The application action opens the shortcut picker
 * for this side, and any other action loads that action's icon into the side's preview image. The
 * index is 0 for the left side and 1 for the right side.
 */
package com.ls.lockerwidget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ls.launcher.ActionType;

final class ActionSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final LockerSelectorActivity activity;
    private final ImageView view;
    private final int index;

    ActionSpinnerSelectionListener(LockerSelectorActivity activity, ImageView view, int index) {
        this.activity = activity;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The spinner position maps straight to an ActionType, so the adapter's label order must
        // match what fromIndex expects.
        ActionType type = ActionType.fromIndex(position);

        if (type == ActionType.ACTION_START_APPLICATION) {
            activity.launchShortcutPicker(index);
        } else {
            LockerSelectorActivity.applyAction(activity, activity.imageLoader, view, type);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
