package com.ls.locker.ui.situations;

import com.ls.ui.dialog.SituationCallback;

/**
 * Holds the situation id read at long-press time, so the action targets that situation even if the
 * list changes.
 */
final class SituationsListMenuListener implements SituationCallback {

	final SituationsListLongClickListener parent;

	private final long situationId;

	SituationsListMenuListener(SituationsListLongClickListener parent, long situationId) {
		this.parent = parent;

		this.situationId = situationId;
	}

	@Override
	public final void onSituationSelected(long result) {
		// Results that match no case do nothing.
		switch ((int) result) {
			case 0:
				parent.list.openSituationView(situationId);
				break;
			case 1:
				parent.list.openManualEditor(situationId);
				break;
			case 2:
				parent.list.deleteSituation(situationId);
				break;
		}
	}
}
