/*
 * Opens the remove dialog for the list row whose control was tapped.
 */
package com.ls.location;

import android.view.View;

import com.ls.ui.SettingsItem;

final class AddLocationItemClickListener implements View.OnClickListener {
    final AddNewLocation activity;

    AddLocationItemClickListener(AddNewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingsItem deleteItem;

        // The tapped view's tag must be an Integer row position, because it is used as the adapter
        // index.
        deleteItem = (SettingsItem) this.activity.getListView().getAdapter().getItem((Integer) view.getTag());
        AddNewLocation.createRemoveDialog(activity, deleteItem).show();
    }
}
