/*
 * Positive-button handler for the remove dialog. It deletes the chosen row from AddNewLocation by
 * its item id, then refreshes the list so the row disappears.
 */
package com.ls.location;

import android.content.DialogInterface;

import com.ls.ui.SettingsItem;

final class AddLocationConfirmListener implements DialogInterface.OnClickListener {
    private final SettingsItem situation;
    final AddNewLocation activity;

    AddLocationConfirmListener(AddNewLocation activity, SettingsItem situation) {
        this.activity = activity;
        this.situation = situation;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.removeItem(situation.getItemId());
        this.activity.refreshList();
    }
}
