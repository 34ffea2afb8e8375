/*
 * Dialog click handler that ignores which button was pressed and passes the settings screen to
 * ScreenIntentReceiver.showLockerIfActive.
 */
package com.ls.launcher;

import android.content.DialogInterface;

import com.ls.locker.ScreenIntentReceiver;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final WorkspaceSettingsList settings;

    ConfirmDialogClickListener(WorkspaceSettingsList workspaceSettingsList) {
        settings = workspaceSettingsList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScreenIntentReceiver.showLockerIfActive(settings);
    }
}
