/*
 * View click handler that holds the settings screen but does nothing when clicked.
 */
package com.ls.launcher;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final WorkspaceSettingsList settings;

    NoOpClickListener(WorkspaceSettingsList workspaceSettingsList) {
        settings = workspaceSettingsList;
    }

    @Override
    public final void onClick(View view) {
    }
}
