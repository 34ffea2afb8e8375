/*
 * When a situation is chosen by id, loads it through a new SituationFacade and switches the
 * settings screen to it, passing false as the last argument.
 */
package com.ls.launcher;

import com.ls.locker.facade.SituationFacade;
import com.ls.ui.dialog.SituationCallback;

final class LockerItemSelectListener implements SituationCallback {
    final WorkspaceSettingsList settings;

    LockerItemSelectListener(WorkspaceSettingsList workspaceSettingsList) {
        settings = workspaceSettingsList;
    }

    @Override
    public final void onSituationSelected(long l) {
        SituationsHelper.switchSituation(settings, (new SituationFacade()).getSituation(l), false);
    }
}
