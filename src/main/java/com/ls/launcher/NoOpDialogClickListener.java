/*
 * Dialog button handler that holds the settings screen and takes no action of its own when a
 * button is pressed.
 */
package com.ls.launcher;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final WorkspaceSettingsList settings;

    NoOpDialogClickListener(WorkspaceSettingsList workspaceSettingsList) {
        settings = workspaceSettingsList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
